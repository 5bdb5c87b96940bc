#!/usr/bin/env bash
# Resource step of the Maven build: unpacks the AAR dependencies, puts their classes on the
# compile/test class paths and runs Debian's aapt (v1) over the app's and the libraries' res/,
# generating R for the app, com.kv.mylibrary and every library package. No code names
# R.navigation, so the navigation graph lives in res/xml (aapt v1 has no navigation type).
# Args: basedir, build directory, framework-res.apk.
set -euo pipefail
base=$1; out=$2; framework=$3
aars=$out/aars

# Unzip each AAR (only when it changed) and make its res/ readable for aapt v1.
unpack() { # scope classes-dir
  local scope=$1 classes=$2 aar name dir
  mkdir -p "$classes"
  for aar in "$out"/aar/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$aars/$scope/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
        find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#\1#g' \
          -e 's#(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")#\1\2#g' \
          -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
        find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
      fi
      touch "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qq -o "$jar" -d "$classes"; fi
    done
  done
}
unpack main "$out/classes"
unpack test "$out/test-classes"

resdirs=(-S "$base/src/main/res"); packages=(com.kv.mylibrary)
for dir in "$aars"/main/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

gen=$out/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${resdirs[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"
