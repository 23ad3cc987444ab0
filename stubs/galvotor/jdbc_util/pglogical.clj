(ns galvotor.jdbc-util.pglogical
  "Stand-in for the database library's pglogical helpers: whether the extension
  is installed, and wrapping one DDL statement so pglogical replicates it."
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]))

(defn has-pglogical-extension?
  [db]
  (boolean (seq (jdbc/query db ["SELECT 1 FROM pg_extension WHERE extname = ?" "pglogical"]))))

(defn wrap-ddl-for-pglogical
  "A statement that runs `sql` in `schema` through pglogical.replicate_ddl_command."
  [sql schema]
  (str "SELECT pglogical.replicate_ddl_command('SET LOCAL search_path TO "
       schema "; " (str/replace sql "'" "''") "')"))
