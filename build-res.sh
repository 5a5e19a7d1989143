#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): compiles the app's and the libraries' resources
# with Debian's aapt 1, makes R for every package, puts the AARs' classes on the class path and
# writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target="$base/target"
aars="$target/aars"
libres="$target/libres"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$aars" "$libres" "$gen"
mkdir -p "$aars"
mkdir -p "$libres" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$aars/$name"
done

resargs=()
packages=()
for dir in "$aars"/*/; do
    name=$(basename "$dir")
    # androidx.test:monitor comes with Robolectric and belongs to the tests only.
    classes="$target/classes"
    case "$name" in monitor-*) classes="$target/test-classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    case "$name" in monitor-*) continue ;; esac
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$libres/$name"
        # aapt 1 reads neither <id name=""/>, nor a format on android: attrs, nor "@id/" defining ids in layouts.
        find "$libres/$name" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$libres/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        resargs+=(-S "$libres/$name")
    fi
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.valdavio.link' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resargs[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$gen" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.valdavio.link
PROPS
