# Run by Maven before compiling, $1 the local Maven repository: aapt makes the resource apk at
# the numbers and ids that the gallery's R.java gives; the AARs' classes join the class path.
set -e
mkdir -p target/public/values
awk 'BEGIN { print "<resources>" }
    / class [a-z]+ \{/ { type = $5 }
    / int / { printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, $5, $7 }
    / int / && type == "id" { print "<item type=\"id\" name=\"" $5 "\"/>" }
    END { print "</resources>" }' src/main/java/io/dcloud/feature/gallerydmc/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
    -I "$1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" \
    -F target/resources.apk
unpack() {
    unzip -p "$1" classes.jar > target/aar.jar && unzip -o -q target/aar.jar -d "$2"
}
unpack "$1/com/tencent/mm/opensdk/wechat-sdk-android/6.8.0/wechat-sdk-android-6.8.0.aar" target/classes
unpack "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" target/test-classes
