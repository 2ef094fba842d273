#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support-library AARs (their classes onto the class path,
# their res/ for aapt), then runs Debian's aapt over the app's and the libraries' resources to make R.java for the app
# and each library package, and the resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/tmp

unpack() { # $1 = list of AARs from dependency:build-classpath, $2 = where their classes go
    local list i=0 aar dir
    IFS=: read -r -a list < "$1" || true
    for aar in "${list[@]}"; do
        [ -n "$aar" ] || continue
        i=$((i + 1))
        dir=$T/aars/$(basename "$1" .txt)-$i-$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
            done
        fi
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            RES+=(-S "$dir/res")
            PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}

RES=(); PKGS=()
unpack $T/aars-main.txt $T/classes
unpack $T/aars-test.txt $T/test-classes

rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${RES[@]}" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.rallelor.xjdhs
EOF
