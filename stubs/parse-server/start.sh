#!/bin/sh
# Starts the local backend stand-in (see README): a private PostgreSQL 15 + PostGIS cluster on
# 127.0.0.1 and Parse Server at http://localhost:${PARSE_PORT:-1337}/parse (LiveQuery on the same
# port), then creates the schema and the seed (setup.js). Returns at once if it already runs.
set -e
cd "$(dirname "$0")"
DIR=$(pwd)
PORT=${PARSE_PORT:-1337}
PGPORT=${PARSE_PG_PORT:-54329}
PGBIN=/usr/lib/postgresql/15/bin
URL=http://localhost:$PORT/parse

healthy() { curl -sf -H 'X-Parse-Application-Id: tgk' "$URL/health" >/dev/null 2>&1; }
as_postgres() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

if healthy; then exit 0; fi
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund
mkdir -p .data/pg
[ "$(id -u)" = 0 ] && chown postgres .data/pg && touch .data/pg.log && chown postgres .data/pg.log

if [ ! -f .data/pg/PG_VERSION ]; then
  as_postgres $PGBIN/initdb -D "$DIR/.data/pg" -U postgres --auth=trust -E UTF8 --locale=C.UTF-8 >/dev/null
fi
if ! as_postgres $PGBIN/pg_ctl -D "$DIR/.data/pg" status >/dev/null 2>&1; then
  as_postgres $PGBIN/pg_ctl -D "$DIR/.data/pg" -l "$DIR/.data/pg.log" -w -s \
    -o "-p $PGPORT -c listen_addresses=127.0.0.1 -c unix_socket_directories=''" start
fi
PSQL="env PGOPTIONS=-cclient_min_messages=warning $PGBIN/psql -h 127.0.0.1 -p $PGPORT -U postgres -v ON_ERROR_STOP=1 -qtA"
[ "$($PSQL -d postgres -c "select 1 from pg_database where datname = 'tgk'")" = 1 ] || $PSQL -d postgres -c 'create database tgk'
$PSQL -d tgk -c 'create extension if not exists postgis'

PARSE_PORT=$PORT PARSE_PG_PORT=$PGPORT setsid nohup node index.js >>.data/server.log 2>&1 </dev/null &
echo $! >.data/server.pid
i=0
until healthy; do
  i=$((i + 1))
  if [ $i -gt 120 ] || ! kill -0 "$(cat .data/server.pid)" 2>/dev/null; then
    tail -n 30 .data/server.log >&2
    echo "Parse Server did not start (log: $DIR/.data/server.log)" >&2
    exit 1
  fi
  sleep 0.5
done
if ! PARSE_PORT=$PORT node setup.js; then ./stop.sh; exit 1; fi
echo "Parse Server: $URL (appId tgk)"
