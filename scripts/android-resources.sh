#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the library AARs that Maven copied to target/aars,
# puts their classes into target/classes, and runs Debian's aapt (v1) over the app's and the libraries'
# resources to make the R classes (target/generated-sources/r) and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/gen-res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/gen-res/values" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_dirs=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know resources of API 31 and newer
        find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])' -exec rm -rf {} +
        res_dirs+=("$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

# rewrite aapt2-era library values into what aapt v1 reads
python3 - "${res_dirs[@]}" <<'PY'
import os, re, sys
for root in sys.argv[1:]:
    for d, _, files in os.walk(root):
        if not os.path.basename(d).startswith("values"):
            continue
        for f in files:
            p = os.path.join(d, f)
            s = open(p, encoding="utf-8").read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
            def styleable(m):
                t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0))
                return re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', t)
            s = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, s, flags=re.S)
            s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                       r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
            if s != o:
                open(p, "w", encoding="utf-8").write(s)
PY

# declare every id used anywhere, so that forward @id/ references resolve
python3 - "$T/gen-res/values/ids.xml" src/main/res "${res_dirs[@]}" <<'PY'
import os, re, sys
ids = set()
for root in sys.argv[2:]:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith(".xml"):
                ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', open(os.path.join(d, f), encoding="utf-8", errors="replace").read()))
with open(sys.argv[1], "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in sorted(ids):
        out.write('    <item type="id" name="%s"/>\n' % i)
    out.write('</resources>\n')
PY

args=(package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res)
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
args+=(-S "$T/gen-res")
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
args+=(-I "$FW" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_")
aapt "${args[@]}"

abs=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_resource_apk=$abs/$T/resources.ap_
android_custom_package=talredor.twitterdownloader.twittervideodownloader.twittersaver
PROPS
