set -e
mkdir -p build/aar && cd build
java -jar /usr/share/java/ivy.jar -ivy ../ivy.xml -retrieve 'lib/[artifact]-[revision].[ext]'
npm pack -s @capacitor/android@5.7.8 && tar xzf capacitor-android-5.7.8.tgz
C=package/capacitor/src/main P=com.getcapacitor.android
for a in lib/*.aar; do
  d=aar/$(basename $a .aar) && unzip -qod $d $a
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ ! -d $d/res ] || aapt2 compile --dir $d/res -o $d.zip
done
aapt2 compile --dir $C/res -o cap.zip
aapt2 compile --dir ../src/main/res -o app.zip
M=../src/main/AndroidManifest.xml
aapt2 link -o app.apk -I lib/android-all-*.jar --manifest $M --auto-add-overlay -A ../src/main/assets -A $C/assets \
  --java gen --custom-package com.getcapacitor.android --extra-packages $P aar/*.zip cap.zip app.zip
CP=$(echo lib/*.jar aar/*/classes.jar | tr ' ' :)
javac -d classes -cp $CP $(find ../src/*/java $C/java gen -name '*.java')
mkdir -p classes/com/android/tools
printf "android_resource_apk=$PWD/app.apk\nandroid_merged_manifest=$PWD/$M\n" > classes/com/android/tools/test_config.properties
java -cp classes:../src/test/resources:$CP org.junit.runner.JUnitCore com.quanoza.mira.MainActivityTest
