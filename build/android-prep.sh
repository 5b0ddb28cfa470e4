#!/usr/bin/env bash
# Build-time Android step: every AAR's classes into target/classes, a sanitized copy of all resources
# through Debian's aapt (R.java + resources.ap_), library R classes, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/android
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R_PACKAGE=${R_PACKAGE:-$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)}
command -v "$AAPT" >/dev/null && [ -f "$FW" ] || { echo "android-prep: need aapt and $FW (apt-get install aapt android-framework-res)" >&2; exit 1; }

# AAR order = order in pom.xml (dependents before their dependencies: earlier -S wins in aapt), then the rest
order=$( { grep -oE '<groupId>[^<]+</groupId><artifactId>[^<]+</artifactId><version>[^<]+</version><type>aar</type>' pom.xml \
           | sed -E 's#<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>.*#\1.\2-\3.aar#'; ls $T/aars; } \
         | awk '!seen[$0]++' | while read -r f; do [ -f "$T/aars/$f" ] && echo "$f"; done )

stamp=$T/classes.stamp
if [ ! -f "$stamp" ] || [ -n "$(find $T/aars -newer "$stamp" -name '*.aar' | head -1)" ] || [ ! -d target/classes/androidx ]; then
  rm -rf $T/x $T/services; mkdir -p $T/x $T/services target/classes/META-INF/services
  for f in $order; do
    id=${f%.aar}; d=$T/x/$id; mkdir -p "$d"
    unzip -q -o "$T/aars/$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # built against the old support library (names it, and no AndroidX): rewrite it to AndroidX names first (Jetifier)
      if [ "$(unzip -p "$j" '*.class' 2>/dev/null | grep -ca 'android/support/')" != 0 ] && [ "$(unzip -p "$j" '*.class' 2>/dev/null | grep -ca 'androidx/')" = 0 ]; then
        java -cp "$(ls $T/jetifier/*.jar | paste -sd:)" build/Jetify.java "$j" "$j.jetified" && mv "$j.jetified" "$j"
      fi
      unzip -q -o "$j" -d target/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module' 'META-INF/services/*' 'META-INF/*.version' 2>/dev/null || true
      # kotlin_module files tell kotlinc where top-level functions live: keep every one (names may collide)
      for e in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null || true); do unzip -p "$j" "$e" > "target/classes/META-INF/${id}__$(basename "$e")"; done
      for e in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do unzip -p "$j" "$e" >> "$T/services/$(basename "$e")"; echo >> "$T/services/$(basename "$e")"; done
    done
  done
  for s in $T/services/*; do [ -f "$s" ] && grep -v '^\s*$' "$s" | sort -u > "target/classes/META-INF/services/$(basename "$s")"; done
  touch "$stamp"
fi

# resources: sanitize a copy of each AAR's res for aapt v1 + API 29 framework (see build/sanitize-res.py)
rm -rf $T/res $T/assets target/generated-sources/r; mkdir -p $T/res $T/assets target/generated-sources/r
S_ARGS=(); PKGS=()
# the app's own res goes through the same fixes (copy named 0-app so it sorts first; earlier -S wins)
if [ -d src/main/res ]; then cp -r src/main/res $T/res/0-app; S_ARGS+=(-S $T/res/0-app); fi
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for f in $order; do
  id=${f%.aar}; d=$T/x/$id
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$R_PACKAGE" ] && PKGS+=("$pkg")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." $T/assets/ 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$T/res/$id"; S_ARGS+=(-S "$T/res/$id"); fi
done
if [ -f build/sanitize-res.py ]; then python3 build/sanitize-res.py "$FW" $T/res; fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${S_ARGS[@]}" -A $T/assets \
  -J target/generated-sources/r -F $T/resources.ap_ \
  > $T/aapt.log 2>&1 || { grep -v 'entry count\|^\s*$' $T/aapt.log | head -40 >&2; echo "android-prep: aapt failed (full log: $T/aapt.log)" >&2; exit 1; }

ANDROID_ALL=${ANDROID_ALL:-$(ls "${M2_REPO:-$HOME/.m2/repository}"/org/robolectric/android-all/*/android-all-*.jar | sort -V | tail -1)}  # for android.R$attr ids
python3 build/patch-r.py target/generated-sources/r "$R_PACKAGE" "$ANDROID_ALL" $T/styleable-removed.txt "$EXTRA"

# Robolectric reads this from the test class path (binary resource mode)
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$R_PACKAGE
PROPS
echo "android-prep: $(echo "$order" | wc -l) AARs, R for $R_PACKAGE + ${#PKGS[@]} library packages" >&2
