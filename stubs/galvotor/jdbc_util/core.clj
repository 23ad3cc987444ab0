(ns galvotor.jdbc-util.core
  "Stand-in for the database library: a HikariCP pool whose initialization runs
  in the background once the database answers, a wait for that initialization,
  and a migration runner for the `.up.sql` and `.edn` code migrations under
  `migrations/` on the classpath."
  (:require [clojure.edn :as edn]
            [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]
            [clojure.tools.logging :as log])
  (:import (com.zaxxer.hikari HikariConfig HikariDataSource)
           (java.sql SQLException)))

(defn pooled-datasource
  "A HikariCP DataSource for `db-spec` that starts without the database. A
  daemon thread waits until the database answers, then calls `init-fn` with the
  pool; `block-until-ready` waits for that to finish."
  [{:keys [subprotocol subname user password]} {:keys [connection-timeout validation-timeout]} init-fn]
  (let [ready (promise)
        config (doto (HikariConfig.)
                 (.setJdbcUrl (str "jdbc:" subprotocol ":" subname))
                 (.setUsername user)
                 (.setPassword password)
                 (.setConnectionTimeout connection-timeout)
                 (.setValidationTimeout validation-timeout)
                 (.setInitializationFailTimeout -1))
        ds (proxy [HikariDataSource clojure.lang.IDeref] [config]
             (deref [] ready))
        answers? #(try (with-open [_ (.getConnection ^HikariDataSource ds)] true)
                       (catch SQLException e
                         (log/warn "Database not ready:" (.getMessage e))
                         (Thread/sleep 1000)
                         false))]
    (doto (Thread. ^Runnable
           (fn []
             (try
               (when (loop [] (cond (.isClosed ^HikariDataSource ds) false
                                    (answers?) true
                                    :else (recur)))
                 (init-fn ds))
               (catch Throwable e (log/error e "Database initialization failed"))
               (finally (deliver ready true))))
           "pooled-datasource-init")
      (.setDaemon true)
      (.start))
    ds))

(defn block-until-ready
  "True once the pool's initialization has finished (also when it failed),
  false after `timeout-ms`."
  [ds timeout-ms]
  (deref @ds timeout-ms false))

(defn- migrations []
  (->> (.listFiles (io/file (io/resource "migrations")))
       (map #(.getName ^java.io.File %))
       (keep #(when-let [[_ id] (re-matches #"(\d+)-.*\.(up\.sql|edn)" %)] [(Long/parseLong id) %]))
       (sort)))

(defn migrate
  "Applies, in one transaction on `db-spec`, each migration not yet recorded in
  schema_migrations, in order of its numeric id."
  [db-spec]
  (jdbc/with-db-transaction [tx db-spec]
    (jdbc/execute! tx ["CREATE TABLE IF NOT EXISTS schema_migrations (id BIGINT PRIMARY KEY, applied TIMESTAMPTZ NOT NULL DEFAULT now())"])
    (let [applied (set (map :id (jdbc/query tx ["SELECT id FROM schema_migrations"])))]
      (doseq [[id file] (migrations) :when (not (applied id))
              :let [text (slurp (io/resource (str "migrations/" file)))]]
        (log/info "Applying migration" file)
        (if (str/ends-with? file ".edn")
          (let [{:keys [ns up-fn]} (edn/read-string text)]
            (require ns)
            ((ns-resolve ns up-fn) {:conn tx}))
          (doseq [statement (str/split text #"--;;") :when (not (str/blank? statement))]
            (jdbc/execute! tx [statement])))
        (jdbc/insert! tx :schema_migrations {:id id})))))
