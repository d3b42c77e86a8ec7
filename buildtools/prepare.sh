#!/usr/bin/env bash
# Build step (generate-sources): puts the library AARs' classes on the class paths (jetifying those
# still built against the support library, see jetify.rules), runs Debian's aapt
# over the app's and the AARs' resources (R.java, R.txt, resources.ap_), writes each library's R class
# with the app's final ids, and tells Robolectric where the manifest and resources are.
set -euo pipefail
target=$1; tools_cp=$2
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "missing $fw: apt-get install aapt android-framework-res" >&2; exit 1; }

unpack() { # $1 aar dir, $2 classes dir
  local aar name dir
  mkdir -p "$2"
  for aar in "$target/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [[ $name == refresh-* ]]; then
        java -cp "$tools_cp" org.pantsbuild.jarjar.Main process "$base/buildtools/jetify.rules" "$dir/classes.jar" "$dir/jetified.jar"
        mv "$dir/jetified.jar" "$dir/classes.jar"
      fi
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
      for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"; done
      touch "$dir/.done"
    fi
    echo "$name" >> "$target/aar/$1.list"
  done
}
rm -f "$target/aar/main.list" "$target/aar/test.list"
mkdir -p "$target/aar"
unpack main "$target/classes"
unpack test "$target/test-classes"

# Library resources, rewritten for aapt v1.
res_args=()
packages=()
while read -r name; do
  dir="$target/aar/$name"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && packages+=("$pkg:$dir/R.txt")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    out="$target/aar-res/$name"
    if [ ! -d "$out" ]; then
      mkdir -p "$out"; cp -r "$dir/res/." "$out/"
      find "$out" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
        -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$out" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    res_args+=(-S "$out")
  fi
done < <(cat "$target/aar/main.list" "$target/aar/test.list") # test AARs too (fragment-testing's host theme), as a test APK merges them

gen="$target/generated-sources/aapt"
out="$target/aapt"
rm -rf "$gen"; mkdir -p "$gen" "$out"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_"

# Each library's R: its own names, the app's final values.
for entry in "${packages[@]}"; do
  pkg=${entry%%:*}; txt=${entry#*:}
  dir="$gen/$(echo "$pkg" | tr . /)"
  [ -f "$dir/R.java" ] && continue
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if (key in line) { l = line[key]; split(l, f, " "); type[f[2]] = 1; out[f[2]] = out[f[2]] decl(l) } }
    function decl(l,   f, n, v) {
      n = split(l, f, " ")
      if (f[1] == "int[]") { v = l; sub(/^[^{]*/, "", v); return "    public static final int[] " f[3] " = " v ";\n" }
      return "    public static final int " f[3] " = " f[4] ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in type) printf "  public static final class %s {\n%s  }\n", t, out[t]
      print "}"
    }' "$out/R.txt" "$txt" > "$dir/R.java"
done

# Robolectric reads these to load the binary resources.
cfg="$target/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.syvidex.store
CFG
