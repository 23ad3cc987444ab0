/*
 * Builds the service's pooled datasource and gives the pool library a callback to run once the
 * database answers. The replica decision is made once, before the pool is created. The callback
 * then either runs migrate on the migration spec or skips it, and afterwards calls
 * bootstrapping-fn if one is given.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * make-db: a pool on db-spec that starts without the database; once it answers, the migrations run
 * on migration-db-spec, unless replication-mode makes this node a replica, then bootstrapping-fn.
 */
public final class service$make_db extends AFunction {
   public static final Var pooledDatasourceVar = RT.var("galvotor.jdbc-util.core", "pooled-datasource");
   public static final Var migrateVar = RT.var("galvotor.jdbc-util.core", "migrate");
   public static final Var nameVar = RT.var("clojure.core", "name");
   public static final Keyword connectionTimeoutKw = RT.keyword(null, "connection-timeout");
   public static final Keyword validationTimeoutKw = RT.keyword(null, "validation-timeout");

   public Object invoke(Object dbSpec, Object migrationDbSpec, Object dbTimeout, Object checkTimeout, Object replicationMode, Object bootstrappingFn) {
      // replication-mode is compared by name, so the keyword :replica and the string "replica"
      // both mark a replica, and nil means primary.
      boolean replica = replicationMode != null && Util.equiv("replica", ((IFn)nameVar.getRawRoot()).invoke(replicationMode));
      // dbTimeout and checkTimeout go to the pool unchanged, as its :connection-timeout and
      // :validation-timeout options.
      return ((IFn)pooledDatasourceVar.getRawRoot()).invoke(dbSpec,
            RT.mapUniqueKeys(connectionTimeoutKw, dbTimeout, validationTimeoutKw, checkTimeout),
            new AFunction() {
               public Object invoke(Object datasource) {
                  if (!replica) {
                     ((IFn)migrateVar.getRawRoot()).invoke(migrationDbSpec);
                  }
                  // Returns nil when there is no bootstrapping-fn, and service init always passes
                  // nil here.
                  return bootstrappingFn == null ? null : ((IFn)bootstrappingFn).invoke();
               }
            });
   }
}
