#!/bin/bash
# The Android steps Maven lacks: unpacks each AAR that the pom copied (target/aars) and puts its
# classes on the class path (test-scope ones on the test class path), then makes R with Debian's aapt
# from the app's res and every AAR's res, one R for each library package, and the resource apk that
# Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar $T/tmp
res=(); pkgs=()
for aar in $(cd $T/aars/all && find . -name '*.aar' | sort); do
    aar=${aar#./}
    out=$T/aar/$(echo "${aar%.aar}" | tr / _)
    classes=$T/test-classes
    [ -f "$T/aars/main/$aar" ] && classes=$T/classes
    rm -rf "$out"
    unzip -q -o "$T/aars/all/$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [ "$classes" = $T/classes ] && [ -n "$(find "$out/res" -type f 2>/dev/null | head -1)" ]; then
        res+=(-S "$out/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r "${assets[@]}" \
    -F $T/phnews.apk
