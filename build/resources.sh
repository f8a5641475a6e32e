#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class paths,
# and runs Debian's aapt once over the app's and the AARs' resources: it writes R (the app's
# and one per AAR package) and the binary resources that Robolectric loads.
set -euo pipefail
base=$1; target=$2; framework=$3
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar"
res_args=(); packages=()
unpack() { # aar, classes dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then # forms of aapt2's era that aapt 1 rejects
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ ! -f "$out/.aar-$name" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'; done
    touch "$out/.aar-$name"
  fi
  echo "$dir"
}
for aar in "$target"/aars/main/*.aar; do
  dir=$(unpack "$aar" "$target/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes" >/dev/null; done
extra=$(IFS=:; echo "${packages[*]}")
# aapt 1 wants an id declared before a layout refers to it with @id/: declare every id that the AARs' layouts make
mkdir -p "$target/aar-ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$target"/aar/*/res 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$target/aar-ids/values/ids.xml"
res_args+=(-S "$target/aar-ids")
mkdir -p "$base/src/main/res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
