#!/usr/bin/env bash
# Build step (process-sources): compiles the app's Kotlin files (with the Java sources visible to it and
# the kotlin-android-extensions plugin for synthetic view imports) into their own folder, then copies
# the classes into target/classes for javac. The pom's <exclude> patterns apply here too.
set -euo pipefail
target=$1; compile_cp=$2; compiler_cp=$3
base=$(cd "$(dirname "$0")/.." && pwd)
out="$target/kotlin-classes"
stamp="$out/.stamp"
cd "$base"
if [ -f "$stamp" ] && [ -z "$(find src/main/java stubs/sdk src/main/res pom.xml -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  cp -r "$out/." "$target/classes/"; exit 0
fi
patterns=$(sed -n 's#.*<exclude>\(com/syvidex/[^<]*\)</exclude>.*#\1#p' pom.xml |
  sed -e 's/\./\\./g' -e 's/\*\*/@@/g' -e 's/\*/[^\/]*/g' -e 's/@@/.*/g' -e 's/^/^/' -e 's/$/$/')
files=$(cd src/main/java && find . -name '*.kt' | sed 's#^\./##' | sort)
if [ -n "$patterns" ]; then files=$(echo "$files" | grep -v -E -f <(echo "$patterns") || true); fi
rm -rf "$out"; mkdir -p "$out"
if [ -n "$files" ]; then
  args="$target/kotlin-args.txt"
  {
    echo "-d"; echo "$out"
    echo "-classpath"; echo "\"$compile_cp\""
    echo "-jvm-target"; echo "1.8"
    echo "-no-stdlib"; echo "-no-reflect"; echo "-nowarn"
    echo "-Xskip-metadata-version-check"
    # android-all keeps the framework's @Nullable; the SDK's android.jar makes them warnings only.
    echo "-Xnullability-annotations=@android.annotation:warn"
    echo "-Xplugin=$target/kotlin-plugin/kotlin-android-extensions.jar"
    echo "-P"; echo "plugin:org.jetbrains.kotlin.android:package=com.syvidex.store"
    echo "-P"; echo "\"plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res\""
    echo "-Xjava-source-roots=$base/src/main/java,$base/stubs/sdk,$target/generated-sources/aapt"
    echo "$files" | sed "s#^#$base/src/main/java/#"
  } > "$args"
  java -Xmx3g -cp "$compiler_cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$args"
fi
touch "$stamp"
cp -r "$out/." "$target/classes/"
rm -rf "$target/classes/META-INF/"*.kotlin_module 2>/dev/null || true
