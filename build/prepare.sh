#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unpacks each AAR that the pom copied into target/aars (target/aars-test): its classes into
#     target/classes (target/test-classes), its resources into target/aar/<name>/res;
#  2. runs Debian's aapt over the app's and the AARs' resources: R.java for the app and for each
#     library package, and the resource APK that Robolectric reads;
#  3. copies the sources that build/compile.txt names, less those that build/excluded.txt names,
#     into target/src-main, which the Kotlin and Java compilers read.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs ---------------------------------------------------------------------------------------
unpack() { # $1 = folder of AARs, $2 = class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local name d
    name=$(basename "$aar" .aar)
    d=$T/aar/$name
    [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    [ -d "$d/res" ] && python3 build/aar_res_fix.py "$d/res"
    touch "$d/.done"
  done
}
unpack $T/aars $T/classes
unpack $T/aars-test $T/test-classes

# 2. aapt ---------------------------------------------------------------------------------------
R=$T/generated-sources/r
mkdir -p "$R" $T/r-txt
res_args=(-S src/main/res)
packages=()
for d in $T/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  case "$d" in *androidx.test*) continue ;; esac
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the bundled SDK com.zalbetia.mxo reads its th_* resources through R classes of its own packages
packages+=(com.zalbetia.mxo com.zalbetia.mxo.internal.designtime com.zalbetia.mxo.internal.ui
  com.zalbetia.mxo.internal.phone.platform com.zalbetia.mxo.internal.runtime)
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -J "$R" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols $T/r-txt -F $T/resources.ap_
# androidx.core's ColorStateListItem_android_lStar lost its attr above: point it at lStar's index
for f in $(grep -rl 'int ColorStateListItem_lStar' "$R" || true); do
  idx=$(sed -n -E 's/.*int ColorStateListItem_lStar\s*=\s*([0-9]+);.*/\1/p' "$f" | head -1)
  grep -q 'int ColorStateListItem_android_lStar' "$f" ||
    sed -i -E "s/(public static final int ColorStateListItem_lStar\s*=\s*$idx;)/\1\n    public static final int ColorStateListItem_android_lStar=$idx;/" "$f"
done

# 3. sources ------------------------------------------------------------------------------------
# Each list holds paths under src/main/java, a file or a folder, one a line; '#' starts a comment.
paths() { sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$1" | grep -v '^$' || true; }
S=$T/src-main
rm -rf "$S"; mkdir -p "$S"
(cd src/main/java && paths ../../../build/compile.txt | while read -r p; do
  if [ -d "$p" ]; then find "$p" -type f \( -name '*.kt' -o -name '*.java' \)
  elif [ -f "$p" ]; then echo "$p"; else echo "prepare.sh: no such source: $p" >&2; fi
done) | sort -u > $T/compile-files.txt
(cd src/main/java && paths ../../../build/excluded.txt | while read -r p; do
  if [ -d "$p" ]; then find "$p" -type f; else echo "$p"; fi
done) | sort -u > $T/excluded-files.txt
comm -23 $T/compile-files.txt $T/excluded-files.txt > $T/src-main-files.txt
tar -C src/main/java -cf - -T "$PWD/$T/src-main-files.txt" | tar -C "$S" -xf -
echo "prepare.sh: $(wc -l < $T/src-main-files.txt) source files in the build"
