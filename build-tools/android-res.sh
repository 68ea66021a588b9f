#!/bin/sh
# Run by Maven in generate-sources with android-all's path, after dependency:list wrote target/aars.txt:
# unzips each AAR's classes into target/classes (test-scoped ones into target/test-classes),
# builds R and target/resources.ap_ with aapt, and points Robolectric at them.
set -eu
T=target
RELOCATE="java build-tools/Relocate.java"
# multislider 1.2 still calls two support-library classes
JETIFY="android/support/v4/content/ContextCompat=androidx/core/content/ContextCompat
 android/support/v4/graphics/drawable/DrawableCompat=androidx/core/graphics/drawable/DrawableCompat"
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES="" PKGS=""
for line in $(awk -F: '$3 == "aar" { print $(NF-1) ":" $NF }' $T/aars.txt); do
  scope=${line%%:*} aar=${line#*:}
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    case "$d" in */multislider-*) $RELOCATE "$j" "$j.jetified" $JETIFY; j="$j.jetified" ;; esac
    unzip -qo "$j" -d $out
  done
  [ "$scope" = test ] && continue
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
done
# the app's resources first: the first -S wins
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/generated-sources/r -name '*.java')
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
EOP
# android-all marks View.findViewById @Nullable, which Kotlin reads strictly where the SDK's android.jar
# gives a platform type: the main code compiles against a copy of View (and its nested classes) without it, deleted after compiling.
rm -rf $T/view && mkdir -p $T/view && (cd $T/view && unzip -qo "$1" 'android/view/View.class' 'android/view/View$*' && jar cf ../view.jar android)
$RELOCATE $T/view.jar $T/view-platform.jar 'Landroid/annotation/Nullable;=Landroid/annotation/Nullable$Stripped;'
unzip -qo $T/view-platform.jar -d $T/classes
$RELOCATE $T/kotlin-android-extensions.jar $T/kotlin-android-extensions-unshaded.jar \
  org/jetbrains/kotlin/com/intellij/=com/intellij/
