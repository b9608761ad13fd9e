#!/usr/bin/env bash
# Unpacks each AAR into target/aar/NAME and puts its classes.jar into this module's classes.
# aapt 1 reads ids only in the <item type="id"> form, so the <id name="…"/> tags are rewritten.
set -e
jar=$1
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes
for f in aar-files/*.aar; do
  d=aar/$(basename "$f" .aar)
  mkdir -p "$d" && (cd "$d" && "$jar" xf "../../$f")
  [ -f "$d/classes.jar" ] && (cd classes && "$jar" xf "../$d/classes.jar")
  [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
done
rm -rf classes/META-INF
