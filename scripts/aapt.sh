#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR dependency to target/aar/<groupId>.<artifactId>.aar.
#  1. unpacks each AAR; its classes.jar (+ libs/*.jar) go into target/classes;
#  2. aapt: R.java for the app and for every library package that has resources
#     (target/generated-sources/r) and the binary resource apk target/resources.ap_ for Robolectric.
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "aapt.sh: installing Debian packages aapt android-framework-res unzip" >&2
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  else
    echo "aapt.sh: needs 'apt-get install aapt android-framework-res unzip'" >&2; exit 1
  fi
fi

mkdir -p "$T/classes"
res_args=(-S "$BASE/src/main/res")   # first -S wins: app resources override library ones
pkgs=()
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"
  unzip -qqo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit 11 = nothing to extract (support-v4's classes.jar holds only META-INF)
    if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? = 11 ]; fi
  done
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

assets=()   # the app's assets go into the resource apk, where Robolectric reads them
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
