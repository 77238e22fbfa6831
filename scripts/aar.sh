#!/bin/bash
# Build step (called by Maven in generate-sources): puts the AARs' classes on the class paths,
# packages the resources with Debian's aapt into target/resources.ap_ and writes the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RDIR=$T/generated-sources/r
rm -rf $RDIR
mkdir -p $T/classes $T/test-classes $T/aar-res $RDIR

# 1. Unpack each AAR once: classes.jar and libs/*.jar into the class folder (test-scope ones,
#    from androidx, into test-classes); res/ and R.txt kept for aapt and the library R classes.
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-res/$name
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    out=$T/classes
    case "$name" in androidx.*) out=$T/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    touch "$dir/.done"
done

# 2. aapt: the app's res first, then the AARs' res.
args=()
for dir in $T/aar-res/*/; do
    case "$dir" in */androidx.*) continue ;; esac
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
done
aapt package -f --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I $FRAMEWORK -J $T --output-text-symbols $T -F $T/resources.ap_
mkdir -p $RDIR/com/zenraren/luckybike
mv $T/R.java $RDIR/com/zenraren/luckybike/R.java

# 3. The same R for the code's other packages, and each library's R at the app's ids.
python3 scripts/rclasses.py $T $RDIR
