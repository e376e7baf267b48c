#!/usr/bin/env bash
# The build's resource step (run by Maven in generate-sources): unpacks the AARs' classes, relocates
# androidx.lifecycle to android.arch, runs aapt for R and the resources file, and writes Robolectric's config.
set -euo pipefail
PKG=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target/android
rm -rf "$T/exploded" "$T/relocated" target/generated-sources/r
mkdir -p "$T/exploded" "$T/relocated/in" target/generated-sources/r target/classes target/test-classes/com/android/tools

unpack_aar() {
  local dir="$T/exploded/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}

res_args=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  unpack_aar "$aar" target/classes
  dir="$T/exploded/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/test-aar/*.aar; do
  if [ -f "$aar" ]; then unpack_aar "$aar" target/test-classes; fi
done

for f in "$T"/arch/*.aar; do
  unzip -qo "$f" classes.jar -d "$T/relocated/tmp"
  unzip -qo "$T/relocated/tmp/classes.jar" -d "$T/relocated/in"
done
for f in "$T"/arch/*.jar; do unzip -qo "$f" -d "$T/relocated/in"; done
(cd "$T/relocated/in" && jar cf ../in.jar .)
printf '%s\n' 'rule androidx.lifecycle.** android.arch.lifecycle.@1' 'rule androidx.arch.core.** android.arch.core.@1' \
  'rule androidx.annotation.** android.support.annotation.@1' > "$T/relocated/rules.txt"
java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process "$T/relocated/rules.txt" "$T/relocated/in.jar" "$T/relocated/android-arch.jar"
unzip -qo "$T/relocated/android-arch.jar" -d target/classes

opt=(-S src/main/res "${res_args[@]}")
[ -d src/main/assets ] && opt+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${opt[@]}" -I "$FRAMEWORK" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r -F "$T/resources.ap_"

cat > target/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
CFG
