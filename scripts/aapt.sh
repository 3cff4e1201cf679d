#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AAR dependencies (their classes onto the class
# path, test-only ones onto the test class path), then makes R for the app and every library
# package, and the resource package that Robolectric loads, with Debian's aapt.
set -euo pipefail
framework=$1
aars=target/aars
gen=target/generated-sources/r
mkdir -p "$aars" "$gen" target/classes target/test-classes/com/android/tools

unpack() { # unpack AAR $1, classes into $2; prints its folder
    local dir=$aars/$(basename "$1" .aar)
    if [ ! -f "$dir/.done-$(basename "$2")" ]; then
        mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        touch "$dir/.done-$(basename "$2")"
    fi
    echo "$dir"
}

runtime=$(tr ':' '\n' < target/aar-runtime.txt)
res=(-S src/main/res)
packages=()
for aar in $runtime; do
    dir=$(unpack "$aar" target/classes)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in $(tr ':' '\n' < target/aar-test.txt); do
    grep -qxF "$aar" <<< "$runtime" || unpack "$aar" target/test-classes > /dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    --extra-packages "$extra" -0 "" -J "$gen" -F target/app.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.milavel.coronawarriors
PROPS
