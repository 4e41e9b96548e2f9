#!/usr/bin/env bash
# Unpacks the AARs (their classes join target/classes, so both compilers see them), makes R for
# the app and every library package, and packs the resources, the manifest and the assets into
# target/resources.ap_ for Robolectric, with Debian's aapt.
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
main=$root/src/main

mkdir -p "$target/aars"
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$target/classes" || [ $? -eq 11 ]; }
    done
  fi
done

args=(-S "$main/res")
packages=()
for manifest in $(find "$target/aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
# The app's own module packages whose R is not checked in.
packages+=(games.kapow games.kapow.utils games.kapow.alerts games.kapow.notification_center games.kapow.pontus to.talk.droid)

mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=games.kapow.app
PROPS
