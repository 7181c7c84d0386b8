#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes), and
# packages the app's resources with the libraries' through Debian's aapt: target/resources.ap_ for
# Robolectric, target/gen for the libraries' R classes. The app's own R is src/main/java/.../R.java.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
rm -rf "$T/aar" "$T/gen"
mkdir -p "$T/aar" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"
RES=()
PKGS=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF'; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # coil.base's R.id is the project's coil/base/R$id.java (its id pinned by res/values/public.xml)
  if [ -s "$d/R.txt" ] && [ "$pkg" != coil.base ]; then
    PKGS+=("$pkg")
  fi
  if [ -d "$d/res" ]; then
    # aapt 1 does not know <id name="x"/> in values
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    RES+=(-S "$d/res")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I "$FRAMEWORK" -F "$T/resources.ap_" -J "$T/gen" --extra-packages "$EXTRA"
# the app's R is the project's own R.java, pinned by res/values/public.xml
rm -f "$T/gen/com/evbetia/pumpkintransfer/R.java"
P=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$P/$T/resources.ap_
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_custom_package=com.evbetia.pumpkintransfer
PROPS
