#!/bin/bash
# Links the app's res/ (plus the res/ of the unpacked AARs) with Debian's aapt (v1) and writes
#   $OUT/gen/<package>/R.java  for the app package (aapt) and for every AAR package whose R.txt is not
#                              empty (scripts/gen-lib-r.py: only that library's symbols, app IDs)
#   $OUT/resources.ap_         the compiled resources apk that Robolectric loads (binary mode)
#   $OUT/AndroidManifest.xml   copy of the manifest handed to Robolectric
# Called by exec-maven-plugin in generate-sources (see pom.xml); can be run by hand too.
#
# usage: aapt-package.sh BASEDIR BUILD_DIR APP_PACKAGE [AAR_RES_MODE]
#   AAR_RES_MODE: all (default) = link the res/ of every AAR unpacked under BUILD_DIR/aar
#                 none          = link only the app's own res/ (no AndroidX themes then)
set -euo pipefail
BASEDIR=$1; BUILD=$2; PKG=$3; MODE=${4:-all}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
AARDIR=$BUILD/aar
OUT=$BUILD/aapt

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$OUT"; mkdir -p "$OUT/gen"
args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$MANIFEST" -I "$FRAMEWORK" --custom-package "$PKG"
      -J "$OUT/gen" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" -S "$RES")
[ -d "$ASSETS" ] && args+=(-A "$ASSETS")
extra=()
n=0
if [ "$MODE" = all ]; then
  # every AAR unpacked by maven-dependency-plugin (repository layout: $AARDIR/g/r/o/u/p/artifact/version/)
  while IFS= read -r libman; do
    lib=$(dirname "$libman")
    lpkg=$(grep -o 'package="[^"]*"' "$libman" | head -1 | cut -d'"' -f2)
    # a library with no res/ still gets its R class: its code may read R of its dependencies
    if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
      n=$((n + 1)); norm=$OUT/res/$n-$(basename "$(dirname "$lib")")
      python3 "$BASEDIR/scripts/normalize-res.py" "$lib/res" "$norm"   # aapt2-only syntax -> aapt v1
      args+=(-S "$norm")
    fi
    if [ "$lpkg" != "$PKG" ] && [ -s "$lib/R.txt" ]; then extra+=("$lpkg=$lib/R.txt"); fi
  done < <(find "$AARDIR" -name AndroidManifest.xml | sort)
  [ -n "$(find "$AARDIR" -name AndroidManifest.xml)" ] || { echo "no unpacked AAR under $AARDIR" >&2; exit 1; }
fi
echo "aapt: app res + $n AAR res dirs, ${#extra[@]} library R classes to write"
"$AAPT" "${args[@]}"
if [ ${#extra[@]} -gt 0 ]; then python3 "$BASEDIR/scripts/gen-lib-r.py" "$OUT/R.txt" "$OUT/gen" "${extra[@]}"; fi
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
echo "R.java files: $(find "$OUT/gen" -name R.java | wc -l); apk: $(stat -c %s "$OUT/resources.ap_") bytes"
