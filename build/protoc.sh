#!/usr/bin/env bash
# Build-time protobuf step (generate-sources): the .proto files of src/main/proto and stubs/ -> Java lite
# classes (target/generated-sources/protobuf/java) and Kotlin lite DSLs (.../kotlin; not for files marked
# "// no-kotlin", whose *Kt names the tree declares itself). protoc and google/protobuf/*.proto are put
# into target/protoc by maven-dependency-plugin (protoc's os classifier: pom.xml's protoc-* profiles).
set -euo pipefail
cd "$(dirname "$0")/.."
P=target/protoc/protoc.exe
INC=target/protoc/include
OUT=target/generated-sources/protobuf
[ -f "$P" ] || { echo "protoc.sh: $P missing (maven-dependency-plugin copy-protoc)" >&2; exit 1; }
chmod +x "$P"
rm -rf "$OUT"; mkdir -p "$OUT/java" "$OUT/kotlin"
all=$( { (cd src/main/proto && find . -name '*.proto'); (cd stubs && find . -name '*.proto'); } | sed 's#^\./##' | sort )
kt=$(for f in $all; do s=src/main/proto/$f; [ -f "$s" ] || s=stubs/$f; grep -q '^// no-kotlin' "$s" || echo "$f"; done)
"$P" -Isrc/main/proto -Istubs -I"$INC" --java_out=lite:"$OUT/java" $all
"$P" -Isrc/main/proto -Istubs -I"$INC" --kotlin_out=lite:"$OUT/kotlin" $kt
# dalmerel/CacheConfigKt.kt (the tree's DSL) names CacheConfig's builder CacheConfigBuilder: rename
# CacheConfig's own Builder (CacheConfig.Store.Builder stays)
python3 - "$OUT/java" <<'PYTHON'
import os, re, sys
for d, _, fs in os.walk(sys.argv[1]):
    for n in fs:
        p = os.path.join(d, n); s = open(p).read(); o = s
        s = s.replace("dalmerel.CacheConfig.Builder", "dalmerel.CacheConfig.CacheConfigBuilder")
        if p.endswith(os.path.join("dalmerel", "CacheConfig.java")):
            s = s.replace("CacheConfig, CacheConfig.Builder>", "CacheConfig, CacheConfig.CacheConfigBuilder>")
            i = s.index("\n  public static Builder newBuilder() {")  # CacheConfig's own part; Store's is indented deeper
            s = s[:i] + re.sub(r"(?<![\w.])Builder(?!\w)", "CacheConfigBuilder", s[i:])
        if s != o: open(p, "w").write(s)
PYTHON
echo "protoc.sh: $(find "$OUT" -type f | wc -l) files generated"
