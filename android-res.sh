#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Turns the AARs that maven-dependency-plugin copied
# into target/aar (main scope) and target/aar-test (test scope) into what kotlinc, javac and
# Robolectric need, since Maven puts no AAR on a class path:
#   1. every AAR is unzipped; its classes.jar (and libs/*.jar) go into target/classes or target/test-classes
#   2. aapt (Debian's aapt 10) compiles src/main/res plus every AAR's res into target/resources.ap_ and
#      writes R.java for the app package, for every AAR package that has resources, and for the
#      packages given as $2 (colon-separated), all with the same ids
#   3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are
set -euo pipefail
target=$1
extra_packages=${2:-}
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$PWD/src/main/AndroidManifest.xml

explode() { # $1: folder of .aar files, $2: class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
explode "$target/aar" "$target/classes"
explode "$target/aar-test" "$target/test-classes"

# aapt 10 predates a few things that aapt2-built AARs contain; patch the unpacked copies:
#  <id name=".."/> -> <item type="id" name=".."/>; no format= on redeclared android: attrs;
#  forward references @id/x -> @+id/x in layouts and other XML files.
find "$target/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$target/aar" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

args=(-S src/main/res)
# resources of the stand-ins in stubs/ (the reader SDK's, named through com.calnovo.sdk.R)
if [ -d stubs/res ]; then args+=(-S stubs/res); fi
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
packages=$extra_packages
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then args+=(-A "$dir/assets"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  fi
done

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -I "$framework" -M "$manifest" \
  "${args[@]}" -J "$gen" -F "$target/resources.ap_" --extra-packages "${packages#:}"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
