#!/bin/bash
# Run by exec-maven-plugin in generate-sources:  aapt.sh <basedir> <builddir> <extra R packages, ':'-separated>
# <builddir>/aars.txt lists every AAR, transitive ones included, ':'-separated, in dependency order
# (maven-dependency-plugin build-classpath with includeTypes=aar).
set -euo pipefail
shopt -s nullglob
B=$1 T=$2 PKGS=${3:-}
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
mkdir -p "$T/aar" "$T/classes/META-INF/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
IFS=: read -ra AARS < "$T/aars.txt" || true   # the file has no trailing newline
RES=()
for a in "${AARS[@]}"; do
  n=$(basename "$(dirname "$(dirname "$(dirname "$a")")")")_$(basename "$a" .aar)   # <last group segment>_<artifact>-<version>
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d.tmp"
    # Debian's aapt is older than these AARs: it knows <item type="id"> but not <id>, and takes no
    # format on a framework attribute that a styleable redeclares
    for v in "$d.tmp"/res/values*/*.xml; do
      sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[a-z|]*" name="android:/<attr name="android:/g' "$v"
    done
    # ... and wants @+id where a layout names an id before it is declared
    for v in "$d.tmp"/res/layout*/*.xml; do sed -i 's/"@id\//"@+id\//g' "$v"; done
    mv "$d.tmp" "$d"
  fi
  # AAR code (classes.jar, libs/*.jar) goes into target/classes, which kotlinc, javac and surefire all see
  if [ ! -e "$T/classes/META-INF/aar/$n" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$T/classes"; done
    touch "$T/classes/META-INF/aar/$n"
  fi
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  # an AAR with resources reads them through <its package>.R, which only the app build can generate
  if [ -s "$d/R.txt" ]; then PKGS="$PKGS:$(pkg "$d/AndroidManifest.xml")"; fi
done
APP=$(pkg "$B/src/main/AndroidManifest.xml")
# Robolectric's build-system API file (normally written by the Android Gradle plugin)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" "$APP" > "$T/test-classes/com/android/tools/test_config.properties"
# aapt is skipped when nothing changed, so R.java keeps its timestamp and javac stays incremental
STAMP="$PKGS $(cat "$T/aars.txt")"
if [ -f "$T/resources.ap_" ] && [ -f "$T/generated-sources/r/${APP//.//}/R.java" ] &&
   [ "$STAMP" = "$(cat "$T/aapt.stamp" 2>/dev/null)" ] &&
   [ -z "$(find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" -newer "$T/resources.ap_" -print -quit)" ]; then
  exit 0
fi
rm -f "$T/aapt.stamp"
# R.java for the app package and for every extra package (same ids), plus the compiled resources for Robolectric.
# -S order = precedence: app res first, then AARs in dependency order (a library overrides its dependencies).
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" -A "$B/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
echo "$STAMP" > "$T/aapt.stamp"
