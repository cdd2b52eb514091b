#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and links
# src/main/res with theirs through Debian's aapt into R classes and resources.ap_.
# Usage: android-res.sh <build dir> <extra R packages, colon-joined>
set -euo pipefail
out=$1
extra=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # <aar folder> <classes folder>
  local aars=$1 classes=$2
  mkdir -p "$classes"
  for aar in "$aars"/*.aar; do
    local dir=$out/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # Debian's aapt reads resources up to API 29: three edits let it link these.
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
        { grep -rl '<attr format="[^"]*" name="android:' "$dir/res" || true; } | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
        find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
      fi
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
    true
  done
}

unpack "$out/aars" "$out/classes"
[ -d "$out/test-aars" ] && unpack "$out/test-aars" "$out/test-classes"

res_args=() packages=$extra
for aar in "$out"/aars/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
mkdir -p "$out/generated-sources/r" "$out/res" "$base/src/main/res" "$base/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -J "$out/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --custom-package com.quavorio.akg.headphone \
  --extra-packages "$packages" \
  -F "$out/res/resources.ap_"
