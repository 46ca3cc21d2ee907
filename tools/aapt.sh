#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars, target/test-aars): their classes go to
# target/classes (test AARs to target/test-classes); then Debian's aapt links the app's resources
# with theirs into R.java for the app and each library package, and into the resource apk that
# Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
unpack() { # aar folder, classes folder
    for a in "$1"/*.aar; do
        [ -e "$a" ] || continue
        d="$T/aar/$(basename "$a" .aar)"
        unzip -qo "$a" -d "$d"
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$2" -x "META-INF/*" 2>/dev/null
        done
    done
    return 0
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"
# The first -S wins: the app's own res, then Material, AppCompat and ConstraintLayout, then the rest.
res=(-S src/main/res)
packages=()
for n in material appcompat appcompat-resources constraintlayout; do
    for d in "$T"/aar/"$n"-[0-9]*; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
done
for d in "$T"/aar/*; do
    case " ${res[*]} " in *" $d/res "*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
    if [ -s "$d/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
