#!/bin/sh
# The start command: builds the app and its tests, then runs the app on the stand-in device
# (src/test/java/com/dalmetro/multicall/device) with the gateway and billing stand-ins
# (stubs/server) on this machine. Lines typed on standard input act on the app (see README).
# Extra arguments go to the JVM, e.g. -Dgateway.otp=1234 fixes the OTPs the gateway sends.
set -e
cd "$(dirname "$0")/.."
mvn -B -q test-compile
echo "(the app's error output goes to target/device.log)"
exec java -Xmx2g -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    -Djdk.net.hosts.file=stubs/hosts -Drobolectric.usePreinstrumentedJars=false \
    -Djavax.net.ssl.trustStore=stubs/server/billing.p12 -Djavax.net.ssl.trustStorePassword=changeit \
    -Djavax.net.ssl.trustStoreType=PKCS12 "$@" com.dalmetro.multicall.device.DeviceMain 2>target/device.log
