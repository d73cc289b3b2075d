#!/usr/bin/env bash
# Builds the platform and the example mod (a jar with its Main-Class, and its ModInfo JSON with a
# file: url and the jar's SHA-1), then starts the game stand-in with them.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="target/classes:$(cat target/classpath.txt)"
out=target/example
mkdir -p "$out/classes"
# The patcher takes no invokedynamic but lambdas': string concatenation is compiled inline
javac -proc:none -XDstringConcat=inline -cp "$cp" -d "$out/classes" examples/AirBarMod.java
printf 'Main-Class: example.AirBarMod\n' > "$out/manifest.txt"
jar cfm "$out/airbar-mod.jar" "$out/manifest.txt" -C "$out/classes" .
cat > "$out/airbar-mod.json" <<EOF
{"name": "airbar", "displayName": "Air bar hider", "side": "CLIENT", "version": "1.0",
 "url": "file://$PWD/$out/airbar-mod.jar", "hash": "$(sha1sum "$out/airbar-mod.jar" | cut -d' ' -f1)"}
EOF
# The web data server cannot be reached here: the client falls back on this offline copy of its signed index
mkdir -p cache/lang && cp examples/lang/lang.json cache/lang/lang.json
java -Dlog4j2.loggerContextFactory=org.apache.logging.log4j.simple.SimpleLoggerContextFactory -cp "$cp" unnamed.LogHolder "$out/airbar-mod.json"
