#!/usr/bin/env bash
# Run by Maven before compiling: puts the AARs' classes on the class paths (target/classes, and
# target/test-classes for test AARs), lays out the sources the build takes (src/main/java less the
# files listed in build/excluded.txt), compiles the app's and the libraries' resources with
# Debian's aapt into R classes and one resource APK, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk

for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case $name in androidx.test.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  mkdir -p "$out"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
done

rm -rf "$T/main-sources"
cp -rp src/main/java "$T/main-sources"
grep -v '^#' build/excluded.txt | while read -r f; do
  [ -n "$f" ] && rm -f "$T/main-sources/$f"
done

if [ ! -f "$T/framework-attrs.txt" ]; then
  aapt dump resources "$FW" | sed -nE 's/.*spec resource 0x0101[0-9a-f]+ android:attr\/([A-Za-z_]+).*/\1/p' \
    > "$T/framework-attrs.txt"
fi
# The resources are compiled again only when the app's resources or manifest changed; the R
# classes are compiled here, straight into target/classes.
if [ ! -f "$T/resources.ap_" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml build -newer "$T/resources.ap_")" ]; then
  python3 build/libres.py "$T/aar" "$T/libres" "$T/framework-attrs.txt" > "$T/libres.txt"
  args=()
  packages=()
  while read -r name package; do
    args+=(-S "$T/libres/$name/res")
    [ -s "$T/aar/$name/R.txt" ] && packages+=("$package")
  done < "$T/libres.txt"
  rm -rf "$T/r-src"
  mkdir -p "$T/r-src" "$T/classes"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res "${args[@]}" -J "$T/r-src" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_.new"
  # API 29 has no android:lStar, so the colour-state-list styleable lacks its index, which
  # androidx.core reads whenever a widget inflates a colour state list: it gets the index of the
  # library's own lStar attribute, which no colour state list sets.
  find "$T/r-src" -name R.java -exec sed -i -E \
    's/^( *public static final int ColorStateListItem_)lStar( *= *[0-9]+;)/&\n\1android_lStar\2/' {} +
  javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-src" -name R.java)
  mv "$T/resources.ap_.new" "$T/resources.ap_"
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.brabetra.pixels
PROPS
