#!/usr/bin/env python3
# Lock the closure of android/deps.pom.xml into pom.xml. Env: M2_REPO.
import os, re, subprocess, sys, xml.etree.ElementTree as ET
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
WORK = os.path.join(ROOT, "target", "android-deps")
DEP = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(\w+)(?::([\w.\-]+))?:([\w.\-]+):(compile|runtime|provided|test|system)")
NS = {"m": "http://maven.apache.org/POM/4.0.0"}

def mvn(*args): return subprocess.run(["mvn", "-B", f"-Dmaven.repo.local={REPO}", *args], capture_output=True, text=True)
def vkey(v):  # Maven-like order: numbers numerically, alpha < beta < rc < release
    k = [(2, int(t), "") if t.isdigit() else (1, {"alpha": 0, "beta": 1, "rc": 2}.get(re.sub(r"\d", "", t.lower()), 3), t.lower())
         for t in re.split(r"[.\-]", v)]
    return k + [(3, 0, "")]
def pom(g, a, v):
    p = os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")
    if not os.path.exists(p): mvn("-q", f"{DEP}:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false")
    try: return ET.parse(p).getroot()
    except Exception: return None
def text(el, path):
    x = el.find(path, NS) if el is not None else None
    return x.text.strip() if x is not None and x.text else None
def dep(g, a, v, t, s=None):
    return (f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>"
            + (f"<scope>{s}</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>" if s else "")
            + "</dependency>")

def solve(pins, banned):
    for _ in range(40):
        src = open(os.path.join(ROOT, "android", "deps.pom.xml")).read().replace("<dependencyManagement><dependencies>",
            "<dependencyManagement><dependencies>\n" + "\n".join(dep(g, a, v, t) for (g, a), v in sorted(pins.items()) for t in ("jar", "aar")), 1)
        open(os.path.join(WORK, "input.pom.xml"), "w").write(src)
        out = os.path.join(WORK, "tree.txt")
        r = mvn("-q", "-f", os.path.join(WORK, "input.pom.xml"), f"{DEP}:tree", "-Dverbose", f"-DoutputFile={out}")
        log = r.stdout + r.stderr
        if r.returncode:
            m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", log)
            if m:  # [1.8.0,1.8.0] vs [1.7.0,1.7.0]: pin that g:a to the highest named
                g, a, v = max(re.findall(r"([\w.\-]+):([\w.\-]+):\w+:\[([^,\]]+)", m.group(1)), key=lambda c: vkey(c[2]))
            else:  # a range needs maven-metadata.xml, which the registry may lack: pin the version it names
                m = re.search(r"No versions available for ([\w.\-]+):([\w.\-]+):\w+:\[([^,\]]+)\] within specified range", log)
                if not m: sys.exit(log)
                g, a, v = m.groups()
            if pins.get((g, a)) == v: sys.exit(log)
            print(f"pin {g}:{a}:{v} (range)", file=sys.stderr); pins[(g, a)] = v; continue
        seen, order, scopes = {}, [], {}
        for ln in open(out).read().splitlines()[1:]:
            m = NODE.search(ln)
            if not m: continue
            g, a, _, _, v, s = m.groups()
            if (g, a) not in seen: order.append((g, a)); seen[(g, a)] = v
            elif vkey(v) > vkey(seen[(g, a)]): seen[(g, a)] = v
            scopes.setdefault((g, a), set()).add(s)
        want = dict(seen)
        for (g, a), v in seen.items():  # Gradle constraints that AndroidX POMs carry in <dependencyManagement>
            for d in (pom(g, a, v) or ET.Element("x")).findall("m:dependencyManagement/m:dependencies/m:dependency", NS):
                k, dv = (text(d, "m:groupId"), text(d, "m:artifactId")), text(d, "m:version")
                if k in want and dv and "$" not in dv and (*k, dv) not in banned and vkey(dv) > vkey(want[k]): want[k] = dv
        if all(pins.get(k) == v for k, v in want.items()): break
        pins.update(want)
    else: sys.exit("no fixpoint")
    rows = []
    for g, a in order:
        v = pins[(g, a)]; pk = text(pom(g, a, v), "m:packaging")
        if pk is None:  # old POMs omit <packaging> even for AARs: probe for a .jar
            pk = "jar" if mvn("-q", f"{DEP}:get", f"-Dartifact={g}:{a}:{v}:jar", "-Dtransitive=false").returncode == 0 else "aar"
        if pk == "pom": continue  # POM-only modules (kotlin-stdlib-common 2.x): nothing for a class path
        rows.append((g, a, "aar" if pk == "aar" else "jar", v, "compile" if "compile" in scopes[(g, a)] else "runtime"))
    return rows

def missing_files(rows):  # resolve every locked file once; return those the registry does not serve
    p = os.path.join(WORK, "verify.pom.xml")
    open(p, "w").write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        '<artifactId>verify</artifactId><version>1</version><dependencies>\n' + "\n".join(dep(g, a, v, t, s) for g, a, t, v, s in rows) + "\n</dependencies></project>")
    r = mvn("-f", p, f"{DEP}:resolve")
    if r.returncode == 0: return []
    m = re.search(r"(?:could not be resolved|Could not find artifact)[: ]+(.*?)(?: in \w+ \(| was not found|$)", r.stdout, re.M)
    return re.findall(r"([\w.\-]+):([\w.\-]+):(?:aar|jar):([\w.\-]+)", m.group(1) if m else "") or sys.exit(r.stdout[-3000:])

def served(g, a):  # versions the registry lists (asking for RELEASE stores maven-metadata-*.xml)
    mvn("-q", f"{DEP}:get", f"-Dartifact={g}:{a}:RELEASE:pom", "-Dtransitive=false")
    d = os.path.join(REPO, *g.split("."), a)
    return sorted({v for f in (os.listdir(d) if os.path.isdir(d) else []) if f.startswith("maven-metadata") and f.endswith(".xml")
                   for v in re.findall(r"<version>([^<]+)</version>", open(os.path.join(d, f)).read())}, key=vkey)

os.makedirs(WORK, exist_ok=True)
pins, banned = {}, set()
for _ in range(20):
    rows = solve(pins, banned)
    miss = missing_files(rows)
    if not miss: break
    for g, a, v in miss:  # the lowest served version above it, else the highest served
        banned.add((g, a, v)); vs = [x for x in served(g, a) if (g, a, x) not in banned]
        if not vs: sys.exit(f"{g}:{a}: the registry serves no file of it")
        up = [x for x in vs if vkey(x) > vkey(v)]; pins[(g, a)] = up[0] if up else vs[-1]
        print(f"not served: {g}:{a}:{v}; pin {pins[(g, a)]}", file=sys.stderr)
else: sys.exit("files never all resolved")
block = "\n".join(["    <!-- BEGIN android-deps: generated by build/resolve-android-deps.py from android/deps.pom.xml; do not edit -->"]
                  + ["    " + dep(g, a, v, t, s) for g, a, t, v, s in rows] + ["    <!-- END android-deps -->"])
pf = os.path.join(ROOT, "pom.xml"); src = open(pf).read()
open(pf, "w").write(re.sub(r"[ \t]*<!-- BEGIN android-deps.*?<!-- END android-deps -->", lambda _: block, src, count=1, flags=re.S))
print(f"locked {sum(r[2] == 'aar' for r in rows)} AARs and {sum(r[2] == 'jar' for r in rows)} jars", file=sys.stderr)
