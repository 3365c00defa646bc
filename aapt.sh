#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes for javac and the tests) and builds the
# app's resources and R classes with Debian's aapt. Called by the build with the target folder.
set -e
cd "$(dirname "$0")"
t=$1
res=()
pkgs=()
for aar in "$t"/aars/main/*.aar "$t"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=$t/classes
    if [[ $aar == */test/* ]]; then
        [ -e "$t/aars/main/$name.aar" ] && continue
        out=$t/test-classes
    fi
    dir=$t/aars/unpacked/$name
    [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
    mkdir -p "$out"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qn "$jar" -d "$out"
    done
    [ "$out" = "$t/classes" ] || continue
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p "$t/r-new" "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/r-new" -F "$t/resources.ap_"
# Only a changed R.java is copied, so javac does not recompile everything each build.
cd "$t/r-new"
for f in $(find . -name R.java); do
    cmp -s "$f" "../generated-sources/r/$f" || { mkdir -p "../generated-sources/r/$(dirname "$f")"; cp "$f" "../generated-sources/r/$f"; }
done
