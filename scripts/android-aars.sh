#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the support library's AARs (copied by maven-dependency-plugin
# into target/aars) onto the class path, and has Debian's aapt make com.meldelin.R, the libraries' own
# R classes and the resources .ap_ that Robolectric loads.
set -euo pipefail
target=$1 framework=$2
base=$(dirname "$target")
rm -rf "$target/aars/unpacked" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar) dir="$target/aars/unpacked/$name"
  if [ -f "$target/aars/main/$name.aar" ]; then out="$target/classes"; else out="$target/test-classes"; fi
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
  done
  if [ "$out" = "$target/classes" ]; then
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
