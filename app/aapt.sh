#!/usr/bin/env bash
# Compiles the app's resources and every unpacked AAR's res/ into one table with Debian's aapt 1,
# writes the libraries' R classes (the app keeps its own R.java) and the config that Robolectric reads.
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
res=(-S "$root/src/main/res")
pkgs=()
for d in "$root"/android-libs/target/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$out/r"
mkdir -p "$out/r" "$out/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
rm "$out/r/com/ralnerel/water/R.java"
cat > "$out/test-config/com/android/tools/test_config.properties" <<END
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ralnerel.water
END
