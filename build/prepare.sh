#!/bin/bash
# Android part of the Maven build (called by exec-maven-plugin at generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the class path,
# runs Debian's aapt over the app's and the AARs' resources (R.java for every package, the resources apk),
# writes Robolectric's test_config.properties, and links the sources listed in build/sources.txt into target/src-main.
# Arguments: the build directory (default target) and the source list (default build/sources.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
LIST=${2:-build/sources.txt}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# 1. unpack each AAR once, with the rewrites that aapt v1 needs on their res
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'; done
done

# 2. the API-31 attribute lStar that core declares and framework-res (API 29) lacks, with its real id
X=$T/framework-extra
if [ ! -f $X/extra.apk ]; then
  mkdir -p $X/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $X/AndroidManifest.xml
  cat > $X/res/values/values.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M $X/AndroidManifest.xml -S $X/res -I $FRAMEWORK -F $X/extra.apk
fi

# 3. aapt: R for the app and every library package that has resources, and the resources apk
RES=(-S src/main/res)
PKGS=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -I $X/extra.apk \
  "${RES[@]}" "${ASSETS[@]}" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_ 2>&1 | grep -vE 'entry count inconsistent|Package not found for resource|is beyond type entryCount|^\s*$' || true
[ -f $T/generated-sources/r/com/xf/smcp/R.java ] || { echo "aapt failed"; exit 1; }

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.xf.smcp
PROPS

# 4. the compiled sources: each line of build/sources.txt is a file or folder under src/main/java,
#    a line starting with ! leaves that file or folder out again
rm -rf $T/src-main && mkdir -p $T/src-main
link() { mkdir -p "$T/src-main/$(dirname "$1")"; ln -sf "$PWD/src/main/java/$1" "$T/src-main/$1"; }
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs); [ -z "$line" ] && continue
  if [[ $line == !* ]]; then rm -rf "$T/src-main/${line#!}"; continue; fi
  if [ -d "src/main/java/$line" ]; then
    (cd src/main/java && find "$line" -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do link "$f"; done
  else
    [ -f "src/main/java/$line" ] || { echo "$LIST: no $line"; exit 1; }
    link "$line"
  fi
done < "$LIST"
