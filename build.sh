#!/bin/sh
# AAR classes -> target/classes; aapt -> R classes + target/res.apk; then mvn test. Args go to mvn.
set -e
cd "$(dirname "$0")"
F=/usr/share/android-framework-res/framework-res.apk
[ -f $F ] && command -v aapt >/dev/null || { apt-get update; apt-get install -y aapt android-framework-res; }
mvn -B -q dependency:copy-dependencies -DincludeTypes=aar -Dmdep.prependGroupId -DoutputDirectory=target/aar "$@"
cd target
mkdir -p classes r test-classes/com/android/tools
S= P=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# R ids are inlined into the classes that use them: have Maven compile the app and its tests anew.
rm -rf classes/ralsalix test-classes/ralsalix
M=$PWD/../src/main
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M $M/AndroidManifest.xml -S $M/res $S -I $F -J r -F res.apk
javac -d classes $(find r -name R.java)
printf "android_merged_manifest=$M/AndroidManifest.xml\nandroid_resource_apk=$PWD/res.apk\n" >test-classes/com/android/tools/test_config.properties
cd ..
exec mvn -B test "$@"
