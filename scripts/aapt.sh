#!/usr/bin/env bash
# Android's build, for Maven: puts each unpacked AAR's classes into target/classes and makes R
# (for the app and each library package) and the resource APK that Robolectric loads, with
# Debian's aapt. Run by Maven in generate-sources, after the AARs are copied into target/aar-files.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; AARS=$T/aars; RDIR=$T/generated-sources/r; EXTRA=$T/aapt-extra/res/values
mkdir -p $T/classes $RDIR $EXTRA $T/assets

if [ ! -f $AARS/.spread ]; then
  for aar in $T/aar-files/*.aar; do
    n=$(basename "$aar" .aar); mkdir -p $AARS/$n && unzip -qo "$aar" -d $AARS/$n
  done
  for jar in $AARS/*/classes.jar $AARS/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' >/dev/null
  done
  # aapt1 reads older resource syntax than these libraries write: rewrite the unpacked copies.
  grep -rlE '<id name=' $AARS/*/res 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
  grep -rl '<attr format="[^"]*" name="android:' $AARS/*/res 2>/dev/null | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
  touch $AARS/.spread
fi

# Ids that library layouts use before they define them.
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' $AARS/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u | sed -E 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $EXTRA/ids.xml

ARGS=(); PKGS=()
for d in $AARS/*/; do
  [ -d "$d/res" ] && ARGS+=(-S "$d/res")
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA_PKGS=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -J $RDIR -M src/main/AndroidManifest.xml -S src/main/res \
  "${ARGS[@]}" -S $T/aapt-extra/res --extra-packages "$EXTRA_PKGS" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
