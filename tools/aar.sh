#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (and target/aar-test): their classes.jar
# (and libs/*.jar) go onto the class path (target/classes; with "test", target/aar-test-classes); their res/
# folders and manifest packages go to Debian's aapt, which makes R (target/generated-sources/r) and the resource
# package target/resources.ap_. Last, it writes the config by which Robolectric finds the manifest and the resources.
set -e
cd "$(dirname "$0")/.."
T=target
if [ "$1" = test ]; then
  mkdir -p $T/test-classes/com/android/tools $T/aar-test-x
  for a in $T/aar-test/*.aar; do
    [ -f "$a" ] && [ ! -f "$T/aar/$(basename "$a")" ] || continue
    d=$T/aar-test-x/$(basename "$a" .aar)
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/aar-test-classes -x "META-INF/*"
  done
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dalrebex.user
PROPS
  exit 0
fi
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
RES=(); PKGS=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $T/classes -x 'META-INF/*'; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); PKGS+=("$pkg"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_
# the project holds its own Manifest class, the names of the permissions that its manifest declares
rm -f $T/generated-sources/r/com/dalrebex/user/Manifest.java
