#!/usr/bin/env bash
# Run by Maven (generate-sources) before both compilers.
#  1. unpacks every AAR of target/aars: its classes into target/classes, its res/ and manifest under target/aar/;
#  2. lays the sources both compilers read in target/src: src/main/java less the files named in
#     excluded-sources.txt, plus stubs/;
#  3. makes R (the app's and each library's) and the resource table target/resources.ap_ with Debian's aapt,
#     from normalised copies of src/main/res and of the libraries' res/.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$(realpath -m "${1:-target}")
excluded=${EXCLUDED_SOURCES:-excluded-sources.txt}
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 1. AARs
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  [ -f "$target/classes/.aar-$name" ] && continue
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  touch "$target/classes/.aar-$name"
done

# 2. Sources
rm -rf "$target/src"; mkdir -p "$target/src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -vE '^\s*(#|$)' "$excluded" | sort -u > "$target/excluded.txt" || true
comm -23 "$target/all-sources.txt" "$target/excluded.txt" > "$target/included.txt"
(cd src/main/java && tar -cf - -T "$target/included.txt") | tar -xf - -C "$target/src"
[ -d stubs ] && cp -r stubs/. "$target/src/"

# 3. Resources
normalise() { # $1: a res folder copy, changed in place into what aapt 1 reads
  local res=$1
  if [ -d "$res/navigation" ]; then
    mkdir -p "$res/xml"; cp "$res"/navigation/*.xml "$res/xml/"; rm -rf "$res/navigation"
  fi
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's|(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"|\1|g' \
    -e 's|(<attr )format="[^"]*" ([^>]*name="android:)|\1\2|g' \
    -e 's|"@id/|"@+id/|g' \
    -e 's|@navigation/|@xml/|g' \
    -e '/<attr name="android:lStar"\/>/d'
}
rm -rf "$target/res"; mkdir -p "$target/res" "$target/generated-sources/r"
cp -r src/main/res "$target/res/app"; normalise "$target/res/app"
res_args=(-S "$target/res/app")
packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    cp -r "$dir/res" "$target/res/$name"; normalise "$target/res/$name"
    res_args+=(-S "$target/res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

# R.navigation: the graphs' ids, as aapt filed them in class xml (from the navigation folder's file names only)
r="$target/generated-sources/r/com/cab/cabpay/R.java"
if [ -d src/main/res/navigation ]; then
  nav=""
  for f in src/main/res/navigation/*.xml; do
    graph=$(basename "$f" .xml)
    line=$(awk '/public static final class xml/{x=1} x&&/^        }/{x=0} x' "$r" | grep -E "int $graph=" | head -n 1)
    nav+="$line"$'\n'
  done
  sed -i '$ d' "$r" # the closing brace of class R
  printf '    public static final class navigation {\n%s    }\n}\n' "$nav" >> "$r"
fi
# android:lStar (API 31, read by core's colour-state-list inflater) is unknown to aapt's API 29 framework and was
# taken out of the styleable: its index is the one of the library's own lStar attribute, which means the same.
{ grep -rlE 'int ColorStateListItem_lStar ?=' "$target/generated-sources/r" || true; } | while read -r f; do
  sed -i -E 's/^ *public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);/&\n        public static final int ColorStateListItem_android_lStar = \2;/' "$f"
done
cp -r "$target/generated-sources/r/." "$target/src/"
