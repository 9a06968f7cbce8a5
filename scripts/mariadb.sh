#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it on loopback and creates the
# database and user that the Rdbms stand-in's default settings name (AML_DB_NAME, default aml).
set -eu
db="${AML_DB_NAME:-aml}"
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
# Table names as the code writes them, in either case (the code names some tables both ways).
cnf=/etc/mysql/mariadb.conf.d/60-aml.cnf
if [ ! -f "$cnf" ]; then
  printf '[mysqld]\nlower_case_table_names = 1\nbind-address = 127.0.0.1\n' > "$cnf"
  if mariadb-admin ping >/dev/null 2>&1; then
    service mariadb stop >/dev/null 2>&1 || mariadb-admin shutdown
  fi
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  service mariadb start >/dev/null 2>&1 || {
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mysqld_safe --bind-address=127.0.0.1 >/dev/null 2>&1 &)
  }
  for _ in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$db\`;
CREATE USER IF NOT EXISTS 'aml'@'localhost' IDENTIFIED BY 'aml';
CREATE USER IF NOT EXISTS 'aml'@'127.0.0.1' IDENTIFIED BY 'aml';
GRANT ALL ON \`aml%\`.* TO 'aml'@'localhost';
GRANT ALL ON \`aml%\`.* TO 'aml'@'127.0.0.1';
SQL
