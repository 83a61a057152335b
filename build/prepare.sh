#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aar, puts their classes
# on the class path (target/classes), runs aapt for R (the manifest's package, each package whose R the
# code uses, each AAR's package) and the resource apk that Robolectric reads, and copies each R the code
# imports as R2 to R2 for ButterKnife.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# 1. AARs: classes and libs into target/classes, res kept per AAR
res_dirs=()
aar_pkgs=()
# an AAR that Maven no longer resolves (a version changed) must not stay among the resources
for dir in $T/aar-x/*/; do
  [ -d "$dir" ] && [ ! -f "$T/aar/$(basename "$dir").aar" ] && rm -rf "$dir"
done
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/classes
    done
    # aapt 1 knows <item type="id"> but not the newer <id> tag
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && aar_pkgs+=("$pkg")
done

# 2. the packages whose R the code uses
code_pkgs=$( (grep -rhoE '^import [a-z0-9_.]+\.R2?;' src/main/java stubs/java 2>/dev/null | sed -E 's/import (.*)\.R2?;/\1/' || true) | sort -u)
r2_pkgs=$( (grep -rhoE '^import [a-z0-9_.]+\.R2;' src/main/java stubs/java 2>/dev/null | sed -E 's/import (.*)\.R2;/\1/' || true) | sort -u)
# and the packages whose R the code names in full (com.x.y.R.layout.z) without importing it
fq_pkgs=$( (grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\.(layout|id|string|drawable|color|dimen|anim|style|mipmap)\b' src/main/java stubs/java 2>/dev/null | sed -E 's/\.R\.[a-z]+$//' || true) | sort -u)
extra=$( (printf '%s\n' $code_pkgs $fq_pkgs com.rm.kit.requestpermission "${aar_pkgs[@]}") | grep -v '^com\.welreria\.mg$' | sort -u | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_

# 3. R2 for ButterKnife: a copy of R
for p in $r2_pkgs; do
  d=$T/generated-sources/r/${p//.//}
  sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

# 4. what Robolectric reads
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.welreria.mg
EOF

# 5. the backend stand-in's certificate (stubs/backend): one key for every host the code names (*.example), and a
#    trust store with it that the tests' JVM uses (Backend.get() sets javax.net.ssl.trustStore)
hosts=$( (grep -rhoE 'https?://[a-zA-Z0-9.-]+\.example' src/main/java stubs/java 2>/dev/null || true) | sed -E 's#https?://##' | tr A-Z a-z | sort -u)
# AMap's search SDK (com.amap.api:search 7.9.0, a jar from Maven) calls its web service at its own fixed hosts, named
# in its classes: those too, so that its HTTPS requests reach the stand-in (stubs/backend/backend/AmapEndpoints.java)
hosts="$hosts restsdk.amap.com dualstack-arestapi.amap.com adiu.amap.com apiinit.amap.com yuntuapi.amap.com m5.amap.com wb.amap.com"
san=$( (printf '%s\n' backend.example '*.example' $hosts; printf '%s\n' $hosts | sed -nE 's/^[^.]+\.([^.]+\.[^.]+.*)$/*.\1/p') | sort -u | sed 's/^/dns:/' | paste -sd, -)
if [ ! -f $T/backend/san ] || [ "$(cat $T/backend/san)" != "$san" ]; then
  rm -rf $T/backend && mkdir -p $T/backend
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example -ext "SAN=$san" \
    -keystore $T/backend/backend.p12 -storetype PKCS12 -storepass backend -keypass backend 2>/dev/null
  keytool -exportcert -alias backend -keystore $T/backend/backend.p12 -storepass backend -file $T/backend/backend.crt 2>/dev/null
  keytool -importcert -noprompt -alias backend -file $T/backend/backend.crt -keystore $T/backend/trust.p12 -storetype PKCS12 -storepass backend >/dev/null 2>&1
  echo "$san" > $T/backend/san
fi

# 6. the native library the app loads (MGApplication: System.loadLibrary("sys_misc")): a plain stand-in from stubs/native,
#    for this machine's architecture; surefire's argLine puts target/native on java.library.path
mkdir -p $T/native
if [ ! -f $T/native/libsys_misc.so ] || [ stubs/native/sys_misc.c -nt $T/native/libsys_misc.so ]; then
  gcc -shared -fPIC -O2 -o $T/native/libsys_misc.so stubs/native/sys_misc.c
fi

# 7. arouter-compiler 1.5.2 knows fragments only as android.support.v4.app.Fragment (routes on AndroidX fragments
#    fail); as jetifier did in the app's Android build, a copy with the AndroidX name, in the build's repository
src=$T/processor/arouter-compiler-1.5.2
dst=$T/repo/com/alibaba/arouter-compiler/1.5.2-androidx/arouter-compiler-1.5.2-androidx
if [ -f $src.jar ] && { [ ! -f $dst.jar ] || [ $src.jar -nt $dst.jar ]; }; then
  mkdir -p "$(dirname $dst)"
  python3 - $src.jar $dst.jar <<'PY'
import sys, zipfile
old, new = b'\x01\x00\x1fandroid.support.v4.app.Fragment', b'\x01\x00\x1eandroidx.fragment.app.Fragment'
with zipfile.ZipFile(sys.argv[1]) as zin, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as zout:
    for item in zin.infolist():
        data = zin.read(item.filename)
        zout.writestr(item, data.replace(old, new) if item.filename.endswith('.class') else data)
PY
  sed 's#<version>1.5.2</version>#<version>1.5.2-androidx</version>#' $src.pom > $dst.pom
fi

# 7b. arouter-api 1.5.2 likewise hands a routed fragment its extras only if it is an android.support.v4.app.Fragment
#     (_ARouter.navigation); as jetifier did, its unpacked class names the AndroidX Fragment
python3 - $T/classes/com/alibaba/android/arouter/launcher/_ARouter.class <<'PY'
import sys
old, new = b'\x01\x00\x1fandroid/support/v4/app/Fragment', b'\x01\x00\x1eandroidx/fragment/app/Fragment'
data = open(sys.argv[1], 'rb').read()
if old in data:
    open(sys.argv[1], 'wb').write(data.replace(old, new))
PY
