#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#  1. unzips every AAR that maven-dependency-plugin:copy-dependencies put in target/aars/<scope>/
#     (classes.jar, libs/*.jar, res/, assets/, AndroidManifest.xml, R.txt) into target/aar/<name>/
#  2. runs Debian's aapt (v1) over the app resources + the AAR resources:
#       - R.java for the app package and for every AAR package that has an R.txt (the AARs'
#         classes.jar do not contain their R classes; the app build must generate them)
#       - target/resources.ap_ (compiled resources + binary manifest) for Robolectric
#  3. writes target/aar/classpath.properties (read back by properties-maven-plugin):
#       aar.main.classpath / aar.test.classpath   path-separated, for kotlinc / javac
#       aar.main.surefire  / aar.test.surefire    comma-separated, for surefire additionalClasspathElements
set -euo pipefail
shopt -s nullglob

BASEDIR=$1          # ${project.basedir}
BUILD=$2            # ${project.build.directory}
CLASSES=$3          # ${project.build.outputDirectory} (created here: it heads the kotlinc class path)
FRAMEWORK_RES=${4:-/usr/share/android-framework-res/framework-res.apk}

AARS=$BUILD/aars
EXTRACTED=$BUILD/aar
GEN=$BUILD/generated-sources/aapt
APK=$BUILD/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$EXTRACTED" "$GEN" "$BUILD/staged"
mkdir -p "$EXTRACTED" "$GEN" "$CLASSES" "$BUILD/tmp" "$BUILD/staged"

# Staging: only the folders and files listed in src/build/sources.txt (paths under src/main/java,
# one a line, # comments) and all of stubs/ are compiled; they are copied to target/staged.
while read -r path; do
  path=${path%%#*}; path=$(echo "$path" | xargs)
  [ -z "$path" ] && continue
  [ -e "$BASEDIR/src/main/java/$path" ] || { echo "sources.txt: $path not found" >&2; exit 1; }
  (cd "$BASEDIR/src/main/java" && cp -r --parents "$path" "$BUILD/staged/")
done < "$BASEDIR/src/build/sources.txt"
[ -d "$BASEDIR/stubs" ] && cp -r "$BASEDIR/stubs/." "$BUILD/staged/"
find "$BUILD/staged" -type f ! -name '*.kt' ! -name '*.java' -delete

# Debian's framework-res.apk is API 29. androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in a
# styleable, which aapt rejects ("unable to find attribute android:lStar"). Dropping it would remove
# androidx.core.R.styleable.ColorStateListItem_android_lStar, which core reads on API >= 31 (NoSuchFieldError).
# So give aapt a second, tiny "android" package (-x: package id 0x01) that only defines lStar with its real
# public id (android.R.attr.lStar = 0x01010647 in android-all 15). Nothing of it ends up in the app.
FW_EXTRA=$BUILD/framework-extra
rm -rf "$FW_EXTRA"; mkdir -p "$FW_EXTRA/res/values"
cat > "$FW_EXTRA/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />
XML
cat > "$FW_EXTRA/res/values/public.xml" <<'XML'
<resources>
    <attr name="lStar" format="float" />
    <public type="attr" name="lStar" id="0x01010647" />
</resources>
XML
aapt package -f -x -M "$FW_EXTRA/AndroidManifest.xml" -S "$FW_EXTRA/res" -F "$FW_EXTRA/framework-extra.apk"

main_cp=(); test_cp=(); lib_res=(); lib_assets=(); lib_pkgs=()
for scope_dir in "$AARS"/*/; do
  scope=$(basename "$scope_dir")          # compile | runtime | test | provided ...
  for aar in "$scope_dir"*.aar; do
    name=$(basename "$aar" .aar)
    dest=$EXTRACTED/$name
    mkdir -p "$dest"
    # exit code 11 = "no file matched one of the patterns": fine, not every AAR has every part
    unzip -qq -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$dest" 2>/dev/null || [ $? -eq 11 ]
    # AAR resources are written for aapt2; make the few aapt2-only forms acceptable to aapt (v1):
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format="f" name="android:x"/>     -> <attr name="android:x"/>  (aapt1: "already defined")
    for v in "$dest"/res/values*/*.xml; do
      sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        "$v"
    done
    # <macro name="m">v</macro> (aapt2 only): put v in place of every @macro/m and drop the macros
    if grep -qs '<macro ' "$dest"/res/values/values.xml; then
      perl -0777 -i -e '
        my $t = do { local $/; <> };
        my %m; $m{$1} = $2 while $t =~ m#<macro name="([^"]+)">([^<]*)</macro>#g;
        $t =~ s#\s*<macro name="[^"]+">[^<]*</macro>##g;
        open my $o, ">", "macros.txt"; print $o "$_\t$m{$_}\n" for keys %m; close $o;
        print $t;' "$dest"/res/values/values.xml
      mv macros.txt "$dest/macros.txt"
      grep -rl '@macro/' "$dest/res" | xargs -r perl -pi -e '
        BEGIN { open my $i, "<", "'"$dest"'/macros.txt"; while (<$i>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
        1 while s#\@macro/([A-Za-z0-9_]+)#$m{$1}#g;'
    fi
    # Debian's framework-res is API 29: folders for API 31 and up name framework resources it lacks
    rm -rf "$dest"/res/*-v3[1-9]
    # aapt (v1) wants an id declared before an @id/ reference inside a layout
    for l in "$dest"/res/layout*/*.xml; do sed -i 's#"@id/#"@+id/#g' "$l"; done
    jars=("$dest"/libs/*.jar)
    [ -f "$dest/classes.jar" ] && jars=("$dest/classes.jar" "${jars[@]}")
    if [ "$scope" = test ]; then
      test_cp+=("${jars[@]}")
    else
      main_cp+=("${jars[@]}")
      [ -d "$dest/res" ] && lib_res+=(-S "$dest/res")
      [ -d "$dest/assets" ] && lib_assets+=(-A "$dest/assets")
      if [ -s "$dest/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -n1)
        [ -n "$pkg" ] && lib_pkgs+=("$pkg")
      fi
    fi
  done
done

app_assets=()
[ -d "$APP_ASSETS" ] && app_assets=(-A "$APP_ASSETS")
extra=()
lib_pkgs+=(com.alvavia.usurvey.ui)   # the app's second R package
lib_pkgs+=(com.alvavia.common.product)   # R of the product catalog (catalog/product/UbntProductImages.kt)
[ ${#lib_pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${lib_pkgs[*]}")")

# -S order = precedence: app resources first, then the libraries
aapt_args=(package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -S "$APP_RES" "${lib_res[@]}"
  "${app_assets[@]}" "${lib_assets[@]}"
  -I "$FRAMEWORK_RES" -I "$FW_EXTRA/framework-extra.apk"
  -J "$GEN"
  "${extra[@]}"
  -F "$APK")
echo "aapt ${aapt_args[*]}" > "$BUILD/aapt-command.txt"
echo "android-prepare: aapt ${aapt_args[*]:0:8} ... (full command in $BUILD/aapt-command.txt)"
# the filtered warnings come from the second -I (its attr type is longer than framework-res's); harmless
aapt "${aapt_args[@]}" 2> >(grep -v -E 'beyond type entryCount|entry count inconsistent' >&2)

# aapt writes ~1.4 MB of javadoc per R.java (x 22 packages); strip it (31 MB -> 5 MB of sources for kotlinc/javac)
find "$GEN" -name R.java -exec perl -0777 -pi -e 's#[ \t]*/\*\*.*?\*/\n##gs' {} +

join() { local IFS=$1; shift; echo "$*"; }
{
  echo "aar.main.classpath=$(join : "${main_cp[@]}")"
  echo "aar.test.classpath=$(join : "${test_cp[@]}")"
  echo "aar.main.surefire=$(join , "${main_cp[@]}")"
  echo "aar.test.surefire=$(join , "${test_cp[@]}")"
} > "$EXTRACTED/classpath.properties"
echo "android-prepare: ${#main_cp[@]} main + ${#test_cp[@]} test AAR jars, R for app + ${#lib_pkgs[@]} library packages, $(basename "$APK") $(stat -c %s "$APK") bytes"
