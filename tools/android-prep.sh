#!/bin/bash
# Maven stand-in for AGP's AAR/resource steps (exec-maven-plugin, generate-sources, after copy-dependencies
# put every AAR in target/aar): AAR classes -> target/classes (jetified), app + AAR res -> aapt -> target/res.apk
# + R.java for the app and each library package with resources, then Robolectric's test_config.properties.
set -euo pipefail
T=target FW=/usr/share/android-framework-res/framework-res.apk MANIFEST=src/main/AndroidManifest.xml
[ -x "$(command -v aapt)" ] && [ -f $FW ] || { echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
rm -rf $T/aar-x $T/assets $T/generated-sources/r
mkdir -p $T/aar-x $T/assets $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
res=(-S src/main/res) pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/assets" ] && cp -rn "$d/assets/." $T/assets/     # app assets win
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> shorthand (lifecycle, savedstate)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
    res+=(-S "$d/res"); pkgs+=("$(pkg "$d/AndroidManifest.xml")")
  fi
done
java tools/Jetify.java $T/classes
# The first -S wins (app first); later ones are overlays, and --auto-add-overlay lets them add new names.
aapt package -f -m --auto-add-overlay -I $FW -M $MANIFEST "${res[@]}" -A $T/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/res.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/res.apk
android_custom_package=$(pkg $MANIFEST)
PROPS
