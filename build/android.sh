#!/bin/bash
# Links the Android side of the build, which Maven has no plugin for here:
# unzips the AARs that maven-dependency-plugin copied (classes.jar into the class path),
# makes R and the resource APK with aapt, and writes Robolectric's test_config.properties.
set -e
T=$(cd "$1" && pwd)
ROOT=$(cd "$T/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar folder, class output
    for aar in "$T/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        d="$T/aar/$(basename "$aar" .aar)"
        if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
            rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
        fi
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        echo "$d" >> "$T/aar/$1.list"
    done
}
rm -f "$T/aar/main.list" "$T/aar/test.list"; mkdir -p "$T/aar"
unpack main "$T/classes"
unpack test "$T/test-classes"

RES=(-S "$ROOT/src/main/res")
PKGS=()
while read -r d; do
    if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
done < "$T/aar/main.list"
EXTRA=$(IFS=:; echo "${PKGS[*]}")

aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" \
    -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FRAMEWORK" \
    --extra-packages "$EXTRA" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.app.dpw
PROPS
