#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR
# (transitively) to target/aar (compile/runtime scope) and target/aar-test (test scope).
#  1) jetify the AARs built on the old support library (Jetify.java), as Gradle would
#  2) unpack each AAR; its classes.jar (+ libs/*.jar) go to target/classes (test AARs: target/test-classes)
#  3) aapt: app res + all AAR res -> R.java (constant ids) for live.yourmenu, com.digits.sdk.android
#     and every AAR package + resources.ap_
#  4) com/android/tools/test_config.properties for Robolectric (binary resources)
set -e
T=$(realpath "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt/framework-res missing: see .ci/run" >&2; exit 1; }
mkdir -p "$T/generated-sources/aapt" "$T/classes" "$T/test-classes/com/android/tools"
x() { # extract zip $1 into dir $2 (unzip is much faster than one JVM per jar)
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
unpack() { # $1 = dir with *.aar, $2 = where their classes go
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
    x "$a" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then x "$j" "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
"${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$T/jetifier/*" "$(dirname "$0")/Jetify.java" "$T/aar"
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"
# aapt v1 quirks in newer AAR res: <id name=".."/> (aapt2-only syntax) and re-declared
# formats on android: attrs in declare-styleable ("Attribute android:alpha has already been defined")
find "$T/aar" -path '*/res/values*/*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
# aapt v1 cannot forward-reference an id declared later in the same layout: use @+id everywhere
find "$T/aar" -path '*/res/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
RES="" PKGS="com.digits.sdk.android"
for m in "$T"/aar/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  [ -d "$d/assets" ] && RES="$RES -A $d/assets" # e.g. materialdatetimepicker's fonts/
  p=$(tr '\n' ' ' < "$m" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay \
  --min-sdk-version 21 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $RES -I "$FW" \
  --extra-packages "$PKGS" -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$T/resources.ap_
android_custom_package=live.yourmenu
P
