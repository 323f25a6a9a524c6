#!/bin/bash
# Run by exec-maven-plugin at generate-sources, in the project's base directory, after
# maven-dependency-plugin has copied every AAR (compile and test scope) into target/aar/.
#  1. every AAR's classes.jar (and libs/*.jar) is unpacked into target/classes, which is
#     on kotlinc's, javac's and surefire's class path;
#  2. aapt (Debian's aapt 1) compiles src/main/res + every AAR's res/ against the API-29
#     framework-res.apk into target/resources.ap_ (read by Robolectric through
#     com/android/tools/test_config.properties) and writes R.java for the app package and,
#     with the same ids, for every AAR package (--extra-packages).
# Needs: aapt, android-framework-res (apt), unzip, perl.
set -euo pipefail
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"

# aapt 1 can't read some aapt2-isms: in values, <id name=".."/> and a format given to a
# framework attr (android:...) inside a declare-styleable, a dimen with no unit; elsewhere, an @id/ used before
# its @+id/ (forward reference): make every such reference an @+id/ (harmless otherwise).
aapt1ify() {
  find "$1" -path '*/values*/*.xml' -exec perl -pi -e '
    s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
    s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g;
    s#<dimen name="([^"]*)">([0-9.]+)</dimen>#<item type="dimen" format="float" name="$1">$2</item>#g;' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's#="\@id/#="\@+id/#g' {} +
}

# The app's res, staged. aapt 1 knows no res/navigation/: move graphs to res/xml/ and
# point @navigation/ references there; R.navigation is added back to R.java below.
rm -rf "$T/res"
cp -r src/main/res "$T/res"
NAV=()
if [ -d "$T/res/navigation" ]; then
  mkdir -p "$T/res/xml"
  for f in "$T"/res/navigation/*.xml; do
    NAV+=("$(basename "$f" .xml)")
    mv "$f" "$T/res/xml/"
  done
  rmdir "$T/res/navigation"
  find "$T/res" -name '*.xml' -exec perl -pi -e 's#\@navigation/#\@xml/#g' {} +
fi
aapt1ify "$T/res"

S=(-S "$T/res")   # first -S wins: the app overrides libraries
PKGS=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  mkdir -p "$d"
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/classes" && unzip -qo "$OLDPWD/$j"); fi
  done
  if [ -s "$d/R.txt" ]; then          # the AAR has resources: its package gets an R
    if [ -d "$d/res" ]; then aapt1ify "$d/res"; S+=(-S "$d/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${S[@]}" -I "$FRAMEWORK" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# R.navigation.<graph> = the id aapt gave R.xml.<graph>
if [ ${#NAV[@]} -gt 0 ]; then
  for r in $(find "$T/generated-sources/r" -name R.java); do
    body=""
    for n in "${NAV[@]}"; do
      id=$(sed -n "/class xml {/,/}/s/.*int $n=\(0x[0-9a-f]*\);/\1/p" "$r")
      body+="        public static final int $n=$id;\n"
    done
    sed -i "0,/public final class R {/s//public final class R {\n    public static final class navigation {\n${body}    }/" "$r"
  done
fi
