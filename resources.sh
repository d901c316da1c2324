# Packs the manifest and res/ into target/resources.ap_ under R.java's ids; unpacks the classes of the AAR $2.
set -e
rm -rf target/res
cp -r src/main/res target/res
awk -F'[ =;]+' 'BEGIN {print "<resources>"} /class/ {t = $6} /0x/ {n = $5; if (t == "style") gsub("_", ".", n)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"} END {print "</resources>"}' \
  src/main/java/app/balance/mobile/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
unzip -oq "$2" classes.jar -d target/monitor
