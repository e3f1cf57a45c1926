#!/usr/bin/env bash
# Android steps of the Maven build (called by antrun in generate-sources):
# unpack the AARs, gather the sources, run Debian's aapt for R and the resource package,
# and point Robolectric at that package.  Args: project dir, target dir, framework-res.apk.
set -euo pipefail
base=$1; target=$2; framework=$3
aars="$target/aar"; mkdir -p "$aars" "$target/classes"

# 1. AARs: unpacked once each, with three text fixes that aapt v1 needs
cp=""; res_args=(); pkgs="com.braredor.wechat.adbaselib:com.ximalife.library:com.dalrolor.marquee_lib"
while IFS= read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr name="android:[A-Za-z]+") format="[a-z|]+"/\1/g' \
        -e 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && cp="$cp:$jar"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$pkg"
  fi
done < "$target/aar-files.txt"
echo "${cp#:}" > "$target/aar-classpath.txt"

# 2. sources: src/main/java and the library stand-ins
rm -rf "$target/src"; mkdir -p "$target/src"
tar -C "$base/src/main/java" -cf - . | tar -C "$target/src" -xf -
tar -C "$base/stubs/java" -cf - . | tar -C "$target/src" -xf -

# 3. R classes and the resource package (the app's res first: it wins)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -J "$target/src" --extra-packages "$pkgs" \
  -A "$base/src/main/assets" -F "$target/app.ap_"

# 4. Robolectric reads its resources from this package
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jk.map
PROPS
