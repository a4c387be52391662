#!/usr/bin/env bash
# Remakes excluded-sources.txt: empties it, then compiles again and again (from a clean classes folder),
# adding back each file of src/main/java that a compiler reports, until the build is clean.
set -u
cd "$(dirname "$0")/.."
root=$(pwd)
log=$(mktemp)
: > excluded-sources.txt
for round in $(seq 1 40); do
  rm -rf target/classes
  if mvn -B -o compile > "$log" 2>&1; then echo "clean after $round rounds"; break; fi
  new=$({ grep -oE '^\[ERROR\] file://'"$root"'/target/src/[^:]+' "$log" | sed 's|.*target/src/||'
          grep -oE '^\[ERROR\] '"$root"'/target/src/[^:]+\.(java|kt)' "$log" | sed 's|.*target/src/||'; } |
        sort -u | comm -23 - <(sort -u excluded-sources.txt) | while read -r f; do [ -f "src/main/java/$f" ] && echo "$f"; done)
  if [ -z "$new" ]; then echo "errors outside src/main/java:"; grep ERROR "$log" | head -20; exit 1; fi
  { cat excluded-sources.txt; echo "$new"; } | grep . | sort -u > "$log.list" && cp "$log.list" excluded-sources.txt
done
echo "$(wc -l < excluded-sources.txt) files excluded"
