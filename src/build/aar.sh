#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied (classes onto the class paths, res to aapt)
# and runs Debian's aapt to make R.java and the resource package that Robolectric loads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES=()
PKGS=()
for kind in main test; do
  [ -d $T/aar-$kind ] || continue
  if [ $kind = main ]; then OUT=$T/classes; else OUT=$T/test-classes; fi
  for aar in $T/aar-$kind/*.aar; do
    name=$(basename "$aar" .aar)
    [ $kind = test ] && [ -d $T/aar/$name ] && continue
    d=$T/aar/$name
    mkdir -p $d
    unzip -qo "$aar" -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $OUT -x "META-INF/*" >/dev/null 2>&1 || true
    done
    [ $kind = main ] || continue
    if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then RES+=(-S $d/res); fi
    if [ -s $d/R.txt ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
      PKGS+=($p)
    fi
  done
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages $EXTRA} \
  -J $T/generated-sources/r -F $T/resources.ap_
