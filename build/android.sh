#!/bin/bash
# The Android steps of the Maven build (phase generate-sources), run by pom.xml:
# 1. unpacks each AAR that pom.xml copies to target/aar and puts its classes.jar (and its libs/*.jar) on the compile or test class path,
# 2. runs Debian's aapt once over the app's res/ and every AAR's res/: the R classes of the app and of every
#    package that reads its own R, and the resource apk that Robolectric reads through test_config.properties,
# 3. builds the JNI stand-in stubs/jni/JniTordaren.c into target/native (java.library.path of the tests).
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
ROOT="$(pwd)"
T="$ROOT/target"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native" src/main/assets

for scope in main test; do
    out="$T/classes"
    [ "$scope" = test ] && out="$T/test-classes"
    [ -d "$T/aar/$scope" ] || continue
    for aar in $(find "$T/aar/$scope" -name '*.aar' | sort); do
        dir="${aar%.aar}"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"
            unzip -qo "$aar" -d "$dir"
            for jar in $(find "$dir" -name '*.jar'); do
                unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]   # 11: the jar has no META-INF
            done
        fi
    done
done

resources=(-S src/main/res)
packages=com.tordaren.library.common:com.tordaren.business:com.tordaren.sport.rujun.community:cn.com.teltavel.ble
for manifest in $(find "$T/aar/main" -name AndroidManifest.xml | sort); do
    dir="$(dirname "$manifest")"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resources+=(-S "$dir/res")
    fi
    packages="$packages:$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${resources[@]}" \
    -A src/main/assets -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" -F "$T/resources.apk" \
    --extra-packages "$packages"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.tordaren.sport.rujun
PROPS

JDK="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" stubs/jni/JniTordaren.c -o "$T/native/libJniTordaren.so"
