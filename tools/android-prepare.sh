#!/usr/bin/env bash
# Android build step for Maven. Runs in the generate-sources phase (exec-maven-plugin),
# after maven-dependency-plugin has copied every AAR dependency to
# target/aar-files/<groupId>.<artifactId>-<version>.aar (prependGroupId).
#  0. unzips each AAR into target/aar/<name>/ and rewrites what Debian's aapt (v1) cannot read
#  1. copies the sources listed in build-sources.txt (all of src/main/java without it)
#     into target/selected-src, the pom's <sourceDirectory>; likewise build-test-sources.txt,
#     src/test/java and target/selected-test-src, the pom's <testSourceDirectory>
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, so that
#     kotlinc, javac and the test class path see them (Maven puts no AAR on a class path)
#  3. links src/main/res + every AAR's res with aapt against the framework resources of
#     android-all 14 (API 34): R.java for the app plus a thin R per AAR package in
#     target/generated-sources/aapt, compiled resources in target/app.ap_
#  4. writes target/test-classes/com/android/tools/test_config.properties (the file Android
#     Gradle writes for includeAndroidResources), so Robolectric uses target/app.ap_
# Usage: android-prepare.sh BASEDIR BUILD_DIR FRAMEWORK_JAR
# Needs: bash, perl, unzip, sed, find (Debian: all in the base image) and aapt (apt-get install aapt).
set -euo pipefail
base=$1 target=$2 framework=$3
manifest=$base/src/main/AndroidManifest.xml
aars=$target/aar
gen=$target/generated-sources/aapt
command -v aapt >/dev/null || { echo "android-prepare: aapt missing: apt-get install -y aapt" >&2; exit 1; }

# 0. unzip AARs ----------------------------------------------------------------
rm -rf "$aars" && mkdir -p "$aars"
for f in "$target"/aar-files/*.aar; do
  [[ -e $f ]] || continue
  d=$aars/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
done

# aapt (v1) cannot read some things that AARs built for aapt2 contain; rewrite them:
#   <macro name="m">v</macro> + @macro/m   -> v inlined (macros are textual aliases)
#   <id name="x"/>                         -> <item type="id" name="x"/>
#   <attr format=".." name="android:x"/>   -> <attr name="android:x"/> (a use, not a redefinition)
#   <dimen name="x">30%</dimen>            -> <item type="dimen" format="fraction" ..> ("Fraction types not allowed")
#   "@id/x" outside values/                -> "@+id/x" (aapt2 allows forward references, aapt does not)
find "$aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0ne \
  'while (/<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs) { print "$1\t$2\n" }' > "$target/aar-macros.tsv"
find "$aars" -path '*/res/*' -name '*.xml' -print0 | MACROS=$target/aar-macros.tsv xargs -0 -r perl -0pi -e '
  BEGIN { local $/ = "\n"; open my $fh, "<", $ENV{MACROS} or die;
          while (<$fh>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v }
          for (1 .. 5) { for my $k (keys %m) { $m{$k} =~ s/\@macro\/([\w.]+)/$m{$1}/g } } }
  s/[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*?\n//gs;
  s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : die "unknown macro $1 in $ARGV\n"/ge;
  s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g;
  s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g;
  s/<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
  s/"\@id\//"\@+id\//g unless $ARGV =~ m{/res/values};'

# 1. source selection ----------------------------------------------------------
# select LIST SRC OUT: copy the files of SRC matching the bash globs in LIST (one a line,
# '#' comments, ** = any depth) into OUT; all of SRC when LIST does not exist.
select_sources() {
  local list=$1 src=$2 out=$3
  rm -rf "$out" && mkdir -p "$out"
  [[ -d $src ]] || return 0
  if [[ ! -f $list ]]; then cp -rp "$src/." "$out/"; return 0; fi
  (cd "$src" && shopt -s globstar nullglob &&
    while read -r pat || [[ -n $pat ]]; do
      pat=${pat%%#*}; pat=${pat//[[:space:]]/}; [[ -z $pat ]] && continue
      matched=0
      for f in $pat; do [[ -f $f ]] && cp -p --parents "$f" "$out/" && matched=1; done
      [[ $matched == 1 ]] || echo "android-prepare: $(basename "$list"): nothing matches $pat" >&2
    done < "$list")
}
select_sources "$base/build-sources.txt" "$base/src/main/java" "$target/selected-src"
select_sources "$base/build-test-sources.txt" "$base/src/test/java" "$target/selected-test-src"

# 2. AAR classes -> target/classes -----------------------------------------------
mkdir -p "$target/classes"
find "$aars" -mindepth 2 -maxdepth 3 \( -path '*/classes.jar' -o -path '*/libs/*.jar' \) -print0 | sort -z |
  while IFS= read -r -d '' jar; do unzip -qo "$jar" -d "$target/classes"; done
rm -f "$target/classes/META-INF/MANIFEST.MF"

# 3. resources -----------------------------------------------------------------
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$manifest")
res_args=() pkgs=()
assets=$target/merged-assets
rm -rf "$assets" && mkdir -p "$assets"
for d in "$aars"/*/; do
  d=${d%/}
  if [[ -d $d/res ]] && [[ -n $(ls -A "$d/res") ]]; then res_args+=(-S "$d/res"); fi
  # an AAR needs an R class only where its R.txt lists resources
  if [[ -s $d/R.txt ]]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
  if [[ -d $d/assets ]]; then cp -r "$d/assets/." "$assets/"; fi
done
if [[ -d $base/src/main/assets ]]; then cp -r "$base/src/main/assets/." "$assets/"; fi
rm -rf "$gen" && mkdir -p "$gen"
# the first -S wins: the app's res overrides the libraries'
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/app.ap_"
# Each library package gets an R whose nested classes extend the app's: the same ids that
# aapt --extra-packages would give, without a full copy of R.java per package.
main_r=$gen/${app_pkg//.//}/R.java
sed -i 's/^    public static final class \([A-Za-z_]*\) {/    public static class \1 {/' "$main_r"
types=$(sed -n 's/^    public static class \([A-Za-z_]*\) {.*/\1/p' "$main_r")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [[ $p == "$app_pkg" ]] && continue
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $app_pkg.R.$t {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

# 4. Robolectric: binary resources ----------------------------------------------
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/app.ap_
android_merged_assets=$assets
android_custom_package=$app_pkg
EOF
