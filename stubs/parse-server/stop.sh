#!/bin/sh
# Stops the local backend stand-in started by start.sh: Parse Server, then PostgreSQL.
cd "$(dirname "$0")"
DIR=$(pwd)
if [ -f .data/server.pid ]; then
  PID=$(cat .data/server.pid)
  if kill "$PID" 2>/dev/null; then
    i=0
    while kill -0 "$PID" 2>/dev/null && [ $i -lt 50 ]; do i=$((i + 1)); sleep 0.1; done
  fi
  rm -f .data/server.pid
fi
if [ -f .data/pg/postmaster.pid ]; then
  if [ "$(id -u)" = 0 ]; then
    runuser -u postgres -- /usr/lib/postgresql/15/bin/pg_ctl -D "$DIR/.data/pg" -m fast -w -s stop
  else
    /usr/lib/postgresql/15/bin/pg_ctl -D "$DIR/.data/pg" -m fast -w -s stop
  fi
fi
exit 0
