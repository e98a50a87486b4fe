#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt, as Maven's generate-sources step: unpacks the AARs
# that copy-dependencies put in target/aar, puts their classes on the class path (target/classes),
# makes R classes for every library and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target/generated-sources/aapt
rm -rf target/aar-unpacked "$OUT" && mkdir -p target/aar-unpacked "$OUT" target/classes
res=() packages=()
for aar in target/aar/*.aar; do
  dir=target/aar-unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] || continue
  # Forms that Debian's aapt rejects, rewritten in the unpacked copies.
  find "$dir/res" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr) format="[^"]*" (name="android:)#\1 \2#g' \
    -e 's#"@id/#"@+id/#g' {} +
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# The lStar attribute of API 31, which the framework of Debian (API 29) lacks: see stubs/lstar.
aapt package -f -x -M stubs/lstar/AndroidManifest.xml -S stubs/lstar/res -I "$FRAMEWORK" -F target/lstar.apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -I target/lstar.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$OUT" -F target/resources.ap_ 2> >(grep -v "ResourceType W" >&2)
# The checked-in R classes are the ones compiled.
rm "$OUT/com/example/livetvpractice/R.java" "$OUT/com/google/android/exoplayer2/core/R.java"
