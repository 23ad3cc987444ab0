/*
 * Runs the namespace's DDL as a migration step. The pglogical check is made once on the
 * connection. Each statement in ddl-statements is then sent in its own db-do-commands call,
 * wrapped with pglogical-schema when the extension is present. A BatchUpdateException is unwrapped
 * to the deepest throwable found by following getCause and, where a link has no cause,
 * SQLException.getNextException.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

/**
 * migrate-up: issues every statement of ddl-statements on (:conn config), each wrapped for DDL
 * replication when pglogical is present, and rethrows a BatchUpdateException as its root cause.
 */
public final class quartz_table_migration$migrate_up extends AFunction {
   public static final Var ddlStatementsVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration", "ddl-statements");
   public static final Var pglogicalSchemaVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration", "pglogical-schema");
   public static final Var hasPglogicalVar = RT.var("galvotor.jdbc-util.pglogical", "has-pglogical-extension?");
   public static final Var wrapDdlVar = RT.var("galvotor.jdbc-util.pglogical", "wrap-ddl-for-pglogical");
   public static final Var doCommandsVar = RT.var("clojure.java.jdbc", "db-do-commands");
   public static final Keyword connKw = RT.keyword(null, "conn");

   public Object invoke(Object config) {
      Object conn = RT.get(config, connKw);
      // Checked once before the loop, so either every statement is wrapped or none is.
      boolean pglogical = RT.booleanCast(((IFn)hasPglogicalVar.getRawRoot()).invoke(conn));
      try {
         for (ISeq statements = RT.seq(ddlStatementsVar.getRawRoot()); statements != null; statements = statements.next()) {
            Object statement = statements.first();
            if (pglogical) {
               statement = ((IFn)wrapDdlVar.getRawRoot()).invoke(statement, pglogicalSchemaVar.getRawRoot());
            }
            // transaction? false: migratus owns the surrounding transaction.
            ((IFn)doCommandsVar.getRawRoot()).invoke(conn, Boolean.FALSE, RT.vector(statement));
         }
         return null;
      } catch (Exception e) {
         // Any exception other than a BatchUpdateException propagates unchanged.
         if (!(e instanceof BatchUpdateException)) {
            throw e;
         }
         // The actionable PSQLException is chained behind the batch wrapper.
         Throwable root = e;
         while (true) {
            Throwable next = root.getCause() != null ? root.getCause()
                  : root instanceof SQLException ? ((SQLException)root).getNextException() : null;
            // The loop stops when the chain ends or a throwable names itself as its next link.
            // Example: a batch exception with no cause, whose next exception has neither cause nor
            // next, leaves root set to that next exception.
            if (next == null || next == root) break;
            root = next;
         }
         // sneakyThrow rethrows root as is, checked or not, so callers catch the driver's
         // exception directly.
         throw Util.sneakyThrow(root);
      }
   }
}
