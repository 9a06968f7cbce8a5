#!/usr/bin/env bash
# Builds the project, then runs the host runner (stubs/) with its classpath:
#   scripts/host.sh COMMAND [ARGS...]
set -eu
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
export LOCAL_DN="${LOCAL_DN:-http://127.0.0.1:${STUB_PORT:-18089}}"
exec java -cp "target/classes:$(cat target/classpath.txt)" dalberio.platform.host.HostRunner "$@"
