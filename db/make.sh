#!/usr/bin/env bash
# Remakes the asset databases in src/main/assets/databases/ from the .sql files beside this script:
# <name>.sql, then each <name>-*.sql (a table that several of them create is made once), with PRAGMA user_version set to the version its helper opens with.
# Usage: db/make.sh   (needs sqlite3)
set -euo pipefail
cd "$(dirname "$0")"
out=../src/main/assets/databases
mkdir -p "$out"
declare -A version=([markaz]=11 [sub_ayah]=2 [taojihul]=1 [duain_quran]=7)
for name in "${!version[@]}"; do
  files=$(ls "$name".sql 2>/dev/null; ls "$name"-*.sql 2>/dev/null || true)
  [ -n "$files" ] || continue
  rm -f "$out/$name"
  sed 's/^CREATE TABLE \(IF NOT EXISTS \)\?/CREATE TABLE IF NOT EXISTS /' $files | sqlite3 -bail "$out/$name"
  sqlite3 "$out/$name" "PRAGMA user_version = ${version[$name]};"
done
