#!/bin/bash
# Run by Maven (generate-sources, cwd = project dir) after dependency:list wrote target/aars.txt.
# Unpacks AARs, puts their classes.jar on the class path (main: target/classes, test-only: target/test-classes),
# compiles resources with aapt (R.java for the app, its feature packages and every AAR with resources),
# and writes Robolectric's build-system config (com/android/tools/test_config.properties).
set -euo pipefail
T=target A=target/aar G=target/generated-sources/r
rm -rf $A $G $T/assets && mkdir -p $A $G $T/classes $T/test-classes/com/android/tools
res=() pkgs=(com.raldator.focuslearn com.raldator.metronome com.raldator.plank_intervals.ui com.raldator.teleprompter.ui com.raldator.voiceinput.ui)
while read -r scope aar; do
  d=$A/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$T/classes
  if [ "$scope" = test ]; then out=$T/test-classes
  else
    if [ -d "$d/res" ]; then  # aapt (v1) does not know the <id name=".."/> shorthand
      sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml; res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")); fi
  fi
  if [ -d "$d/assets" ]; then mkdir -p $T/assets; cp -r "$d/assets/." $T/assets/; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out; fi
done < <(sed -n 's/^ *[^ ]*:\([a-z]*\):\(\/[^ ]*\.aar\).*/\1 \2/p' $T/aars.txt)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/app.apk $( [ -d $T/assets ] && echo -A $T/assets ) \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.apk
android_custom_package=com.vr9.cv62.tvl
EOT
