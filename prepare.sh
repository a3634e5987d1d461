#!/usr/bin/env bash
# Prepares what Maven cannot: installs Debian's aapt, fetches the AARs (pom profile "aars"),
# merges their classes.jar into $PREP/aar-classes.jar, links src/main/res with the libraries'
# resources against framework-res.apk (ids pinned to R.java through a generated public.xml),
# writes the libraries' R sources to $PREP/r and Robolectric's test config to $PREP/test-config.
# Usage: ./prepare.sh  (PREP defaults to ./build; then: mvn test, or mvn -Dprep=$PREP ...)
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD
PREP=$(mkdir -p "${PREP:-build}" && cd "${PREP:-build}" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/com/ai/gallerypro/imagemanager/R.java

if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq && $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# AARs, shared between PREP dirs
AARS=${AAR_CACHE:-$HOME/.cache/gallery-aars}
if [ ! -f "$AARS/.done" ]; then
  mkdir -p "$AARS" "$PREP/empty"
  [ -f "$PREP/aar-classes.jar" ] || (cd "$PREP" && jar cf aar-classes.jar -C empty .)
  mvn -q -B -Paars -Dprep="$PREP" dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$AARS/files"
  rm -rf "$AARS/x" "$AARS/classes"; mkdir -p "$AARS/x" "$AARS/classes"
  : > "$AARS/packages"
  for aar in "$AARS"/files/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$AARS/x/$name" && (cd "$AARS/x/$name" && unzip -q -o "$aar")
    (cd "$AARS/classes" && unzip -q -o "$AARS/x/$name/classes.jar")
    for j in "$AARS/x/$name"/libs/*.jar; do [ -f "$j" ] && (cd "$AARS/classes" && unzip -q -o "$j"); done
    if [ -d "$AARS/x/$name/res" ] && [ -n "$(ls -A "$AARS/x/$name/res")" ]; then
      # Debian's aapt knows <item type="id"> but not the newer <id> tag
      find "$AARS/x/$name/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AARS/x/$name/AndroidManifest.xml" | head -1 >> "$AARS/packages"
      echo "$name" >> "$AARS/resdirs"
    fi
  done
  (cd "$AARS" && rm -f aar-classes.jar && jar cf aar-classes.jar -C classes .)
  touch "$AARS/.done"
fi
cp "$AARS/aar-classes.jar" "$PREP/aar-classes.jar"

# Robolectric's native graphics reads its system fonts from fonts/fonts.xml on the test class path,
# which nativeruntime-dist-compat 1.0.19 lacks: a small font set from that jar, with its fonts.xml.
FONTS="$PREP/fonts-res/fonts"
if [ ! -f "$FONTS/fonts.xml" ]; then
  COMPAT=$HOME/.m2/repository/org/robolectric/nativeruntime-dist-compat/1.0.19/nativeruntime-dist-compat-1.0.19.jar
  [ -f "$COMPAT" ] || mvn -q -B dependency:get -Dartifact=org.robolectric:nativeruntime-dist-compat:1.0.19
  mkdir -p "$FONTS"
  unzip -q -o -j "$COMPAT" fonts/Roboto-Regular.ttf fonts/Roboto-Medium.ttf fonts/Roboto-Bold.ttf \
    fonts/NotoSerif-Regular.ttf fonts/DroidSansMono.ttf -d "$FONTS"
  cat > "$FONTS/fonts.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<familyset version="23">
    <family name="sans-serif">
        <font weight="400" style="normal">Roboto-Regular.ttf</font>
        <font weight="500" style="normal">Roboto-Medium.ttf</font>
        <font weight="700" style="normal">Roboto-Bold.ttf</font>
    </family>
    <alias name="sans-serif-medium" to="sans-serif" weight="500" />
    <family name="serif">
        <font weight="400" style="normal">NotoSerif-Regular.ttf</font>
    </family>
    <family name="monospace">
        <font weight="400" style="normal">DroidSansMono.ttf</font>
    </family>
</familyset>
XML
fi

LIBRES=(); for n in $(sort -u "$AARS/resdirs"); do LIBRES+=(-S "$AARS/x/$n/res"); done
EXTRA=$(sort -u "$AARS/packages" | paste -sd: -)

link() { # link <gen dir> <apk> [extra -S dirs]
  local gen=$1 apk=$2; shift 2
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    "$@" -S src/main/res "${LIBRES[@]}" \
    --extra-packages "$EXTRA" -J "$gen" -F "$apk"
}

# Pass 1: which of R.java's entries exist, then pin each to R.java's id.
link "$PREP/pass1" "$PREP/pass1.apk"
aapt dump resources "$PREP/pass1.apk" > "$PREP/pass1.txt"
python3 aapt_ids.py public "$APP_R" "$PREP/pass1.txt" "$PREP/public/values/public.xml"
# Pass 2: the real link.
link "$PREP/gen" "$PREP/resources.apk" -S "$PREP/public"
python3 aapt_ids.py swap "$PREP/resources.apk" "$PREP/gen"
rm -rf "$PREP/r"; cp -r "$PREP/gen" "$PREP/r"
rm -f "$PREP/r/com/ai/gallerypro/imagemanager/R.java"   # the app's R is the committed R.java

mkdir -p "$PREP/test-config/com/android/tools"
cat > "$PREP/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$PREP/resources.apk
android_custom_package=com.ai.gallerypro.imagemanager
PROPS
