#!/usr/bin/env bash
# (Re)creates every database the code names (MariaDB stands in for DB2: one database per DB2
# schema) and loads each <SCHEMA>.sql found beside this script with the mariadb client.
# Connection settings: DB_HOST (127.0.0.1), DB_PORT (3306), DB_USER (root), DB_PASSWORD (empty).
set -euo pipefail
cd "$(dirname "$0")"
db() {
  mariadb --protocol=TCP -h "${DB_HOST:-127.0.0.1}" -P "${DB_PORT:-3306}" -u "${DB_USER:-root}" \
    ${DB_PASSWORD:+-p"$DB_PASSWORD"} "$@"
}
SCHEMAS="COMMON CMS SHETAB ISO WEB web SC LOTTERY FUEL DS ISB JAM AMS SHAPARAK CARD"
for s in $SCHEMAS; do
  db -e "DROP DATABASE IF EXISTS \`$s\`; CREATE DATABASE \`$s\`"
done
for s in $SCHEMAS; do
  if [ -f "$s.sql" ]; then
    db "$s" < "$s.sql"
  fi
done
