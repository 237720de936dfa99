#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs Maven copied to target/aar (their classes
# go to target/classes, so they are on the compile and test class paths), makes R for the app and every
# library with one aapt run, and the resource package Robolectric reads; writes its test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"; GEN="$T/generated-sources/r"
mkdir -p "$GEN" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$T"/aar/*.aar; do
  d="${a%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" "$T/classes" && (cd "$d" && jar xf "$a") && (cd "$T/classes" && jar xf "$d/classes.jar")
    rm -rf "$T/classes/META-INF"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cylatec.WallpaperForiphone10
PROPS
# The API server stand-in's key (stubs/server), which the test JVM also trusts, and a hosts file pointing
# apps.example at this machine (a loopback address of its own per checkout, so that two checkouts can test
# at once): surefire's argLine names both.
[ -f "$T/apps.example.p12" ] || keytool -genkeypair -noprompt -keyalg RSA -keysize 2048 -validity 3650 \
  -alias apps.example -dname CN=apps.example -ext san=dns:apps.example -storetype PKCS12 \
  -keystore "$T/apps.example.p12" -storepass changeit -keypass changeit
[ -f "$T/hosts" ] || echo "127.0.0.$(( $(echo "$PWD" | cksum | cut -d ' ' -f 1) % 250 + 2 )) apps.example" > "$T/hosts"
