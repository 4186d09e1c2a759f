#!/bin/sh
# Start: runs the launcher MainActivity under Robolectric against the stand-in ERP server loaded from a data file
# (default stubs/server/data.json) and prints each screen the app reaches with its visible texts.
# Usage: scripts/start.sh [data-file [extra mvn options]]
dados=$(realpath "${1:-$(dirname "$0")/../stubs/server/data.json}") || exit 1
[ $# -gt 0 ] && shift
cd "$(dirname "$0")/.." && exec mvn -B -q test -Dtest=Iniciar -Dsurefire.failIfNoSpecifiedTests=false -Ddados="$dados" "$@"
