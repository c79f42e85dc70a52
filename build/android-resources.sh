#!/usr/bin/env bash
# Android resource step of the Maven build (run by antrun in generate-sources):
# unpacks the library AARs onto the class path, fixes their res/ for Debian's aapt v1,
# merges the manifests, links the resources into target/resources.ap_ and writes R and BuildConfig.
# Args: <target dir> <app package> <framework-res.apk> <manifest-merger class path>
set -euo pipefail
target=$1; pkg=$2; framework=$3; mergercp=$4
base=$(cd "$target/.." && pwd)
aar=$target/aar
mkdir -p "$aar" "$target/aar-test" "$target/classes" "$target/test-classes"

unpack() { # <aar folder> <unpack dir> <classes dir>
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$2/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$3"
    done
  done
  rm -rf "$3/META-INF"
}
unpack "$target/aar-files" "$aar" "$target/classes"
unpack "$target/aar-test-files" "$target/aar-test" "$target/test-classes"

# aapt v1 fixes to the library resources
rm -rf "$aar"/*/res/*-v3[0-9] "$aar"/*/res/*-v3[0-9]-*
find "$aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr [^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g' \
  -e 's#(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
find "$aar" -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'

# merged manifest
libs=$(ls "$aar"/*/AndroidManifest.xml | paste -sd: -)
java -cp "$mergercp" com.android.manifmerger.Merger --main "$base/src/main/AndroidManifest.xml" \
  --libs "$libs" --placeholder applicationId=$pkg --remove-tools-declarations --log WARNING \
  --out "$target/AndroidManifest.xml"

# assets: libraries first, the app's over them
rm -rf "$target/assets"; mkdir -p "$target/assets"
for a in "$aar"/*/assets; do [ -d "$a" ] && cp -r "$a"/. "$target/assets"/; done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets"/. "$target/assets"/

gen=$target/generated-sources/r; stubs=$target/generated-sources/r-stubs
rm -rf "$gen" "$stubs"; mkdir -p "$gen" "$stubs"
res=(-S "$base/src/main/res")
for r in "$aar"/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M "$target/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" -A "$target/assets" -J "$gen" -F "$target/resources.ap_"

# BuildConfig, as the Android build generates it (the members the app reads)
printf 'package %s;\n\npublic final class BuildConfig {\n    public static final String APPLICATION_ID = "%s";\n}\n' \
  "$pkg" "$pkg" > "$gen/${pkg//.//}/BuildConfig.java"

# R of the libraries: subclasses of the app's R classes (library bytecode reads them by getstatic)
rfile=$gen/${pkg//.//}/R.java
sed -i -E 's/public static final class/public static class/' "$rfile"
seen=" $pkg"
classes=$(grep -oE 'public static class [a-zA-Z_]+' "$rfile" | awk '{print $4}')
for m in "$aar"/*/AndroidManifest.xml; do
  lp=$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2)
  case " $seen " in *" $lp "*) continue;; esac; seen="$seen $lp"
  d=$stubs/$(basename "$(dirname "$m")"); mkdir -p "$d"
  { echo "package $lp;"; echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends $pkg.R.$c {}"; done
    echo "}"; } > "$d/R.java"
done
