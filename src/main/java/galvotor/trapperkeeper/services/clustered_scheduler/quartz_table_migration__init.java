/*
 * Defines a Clojure namespace when the class is initialized: the static block fills the fields
 * with vars, symbols, metadata maps and vectors of SQL strings, then `load` enters the namespace
 * and binds each var's root in turn. Data flows from two string vectors, table creation first and
 * index creation second, through `clojure.core/into` into one combined vector, alongside a schema
 * name and a migration function object. `load` depends on `__init0` having run, because every
 * field it reads is null until then. Roots must be bound in the order shown, because the combined
 * vector reads the other two vars' roots.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Every var, symbol and metadata map is a public static field so the static block, `__init0` and
 * `load` share them; all of them are null until `__init0` assigns them.
 */
public class quartz_table_migration__init {
   public static Var inNsVar;
   /**
    * Symbol naming the namespace, carrying the same doc map as `namespaceMeta`; `load` uses it for
    * `in-ns`, for the namespace lookup and for the `clojure.core` comparison.
    */
   public static AFn namespaceSymbol;
   public static AFn namespaceMeta;
   public static AFn clojureCoreSymbol;
   public static Var tableDdlVar;
   public static AFn tableDdlVarMeta;
   /**
    * Vector of eleven `CREATE TABLE IF NOT EXISTS` strings, bound as the root of `tableDdlVar`.
    */
   public static AFn tableDdlStatements;
   public static Var indexDdlVar;
   public static AFn indexDdlVarMeta;
   /**
    * Vector of twenty `CREATE INDEX IF NOT EXISTS` strings, bound as the root of `indexDdlVar`.
    */
   public static AFn indexDdlStatements;
   public static Var ddlStatementsVar;
   public static AFn ddlStatementsVarMeta;
   /**
    * `clojure.core/into`, called through its root at load time to join the two statement vectors.
    */
   public static Var intoVar;
   public static Var pglogicalSchemaVar;
   public static AFn pglogicalSchemaVarMeta;
   public static Var migrateUpVar;
   public static AFn migrateUpVarMeta;

   public static void load() {
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(namespaceSymbol);
         ((AReference)Namespace.find((Symbol)namespaceSymbol)).resetMeta((IPersistentMap)namespaceMeta);
         ((IFn)(new quartz_table_migration$loading__6814__auto____27261())).invoke();
         // `Symbol.equals` compares namespace and name only, so the doc metadata on
         // `namespaceSymbol` does not affect this check. Only a namespace named exactly
         // `clojure.core` skips the transaction.
         if(!((Symbol)namespaceSymbol).equals(clojureCoreSymbol)) {
            // `runInTransaction` runs the function inside a ref transaction, which may retry it on
            // conflict, so its effects must be repeatable.
            LockingTransaction.runInTransaction(new quartz_table_migration$fn__27263());
         }

         Var definedVar = tableDdlVar;
         // Metadata is set before the root, so by the time the var holds a value it already
         // carries `:private` and its doc. `setMeta` replaces the var's metadata rather than
         // adding to it.
         definedVar.setMeta((IPersistentMap)tableDdlVarMeta);
         // The eleven table statements become the var's root as one immutable vector; the same
         // instance is read back at the `into` call below.
         definedVar.bindRoot(tableDdlStatements);
         definedVar = indexDdlVar;
         definedVar.setMeta((IPersistentMap)indexDdlVarMeta);
         // Must happen before the `into` call below, which reads this root together with the table
         // var's root.
         definedVar.bindRoot(indexDdlStatements);
         definedVar = ddlStatementsVar;
         definedVar.setMeta((IPersistentMap)ddlStatementsVarMeta);
         // `into` conjoins the index vector onto the table vector, keeping both orders, so the
         // result is one vector of 31 strings: positions 0 to 10 are the tables and 11 to 30 the
         // indexes. If either root were bound after this point, `into` would receive an unbound
         // value instead of a vector.
         definedVar.bindRoot(((IFn)intoVar.getRawRoot()).invoke(tableDdlVar.getRawRoot(), indexDdlVar.getRawRoot()));
         definedVar = pglogicalSchemaVar;
         definedVar.setMeta((IPersistentMap)pglogicalSchemaVarMeta);
         // Plain string root naming the schema the tables are created in.
         definedVar.bindRoot("public");
         definedVar = migrateUpVar;
         definedVar.setMeta((IPersistentMap)migrateUpVarMeta);
         // A fresh function instance is bound on every load, replacing any earlier root, so
         // callers that look the var up at call time get the current one.
         definedVar.bindRoot(new quartz_table_migration$migrate_up());
      } catch (Throwable thrown) {
         // `rethrow$` never returns. The `throw` only lets the compiler treat this branch as
         // ending the method.
         throw rethrow$(thrown);
      }
   }

   static {
      // Must come first, because every field that `load` dereferences is assigned here.
      __init0();
      // Pushes thread bindings for the current namespace and the class loader, using this class's
      // own loader so the function classes constructed in `load` resolve against it.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.trapperkeeper.services.clustered_scheduler.quartz_table_migration__init").getClassLoader());

      try {
         // Any throwable from `load` propagates out of the static initializer, leaving the class
         // unusable in that loader.
         load();
      } finally {
         // Pops exactly the frame pushed above, even when `load` throws, so no binding leaks onto
         // the thread that triggered class initialization.
         Var.popThreadBindings();
      }

   }

   public static void __init0() {
      // `RT.var` looks up the var in `clojure.core`; only its root function is used, in `load`.
      inNsVar = (Var)RT.var("clojure.core", "in-ns");
      // The symbol itself carries the doc map as metadata. Symbols with metadata are still equal
      // to bare symbols of the same name, so lookups by this symbol are unaffected.
      namespaceSymbol = (AFn)((IObj)Symbol.intern((String)null, "galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "doc"), "Creates the eleven `qrtz_*` tables (and their secondary indexes) that Quartz's\n  clustered `JobStoreTX` persists durable jobs and triggers into.\n\n  The DDL lives here, as a shared function called from a migratus *code*\n  migration, rather than as a `.up.sql` file, so that it is defined exactly\n  once. Each consuming service ships only a ~4-line EDN code migration pointing\n  `:up-fn` at `migrate-up`; none of them copy the ~150 lines of Quartz DDL. That\n  makes schema drift between consumers structurally impossible — there is a\n  single copy — and removes the per-consumer golden-DDL drift test a copied\n  `.up.sql` would otherwise need.\n\n  Choosing a code migration carries one load-bearing requirement. PE's HA standby\n  replicates via pglogical, which does NOT auto-replicate DDL; schema changes\n  reach the standby only because `jdbc-util/migrate` wraps each `.up.sql`\n  statement in `pglogical.replicate_ddl_command(...)` through migratus's\n  `:modify-sql-fn`. migratus applies `:modify-sql-fn` to SQL migrations only —\n  never to code migrations — so a raw `CREATE TABLE` here would run on the primary\n  alone, leaving the standby with no qrtz_* tables and replication failing at\n  failover. `migrate-up` therefore reproduces that wrapping itself (see\n  `pglogical-schema` and `migrate-up`), reusing the same\n  `galvotor.jdbc-util.pglogical` helper the SQL path uses. This is PE's first\n  DDL-via-code-migration; existing code migrations are all DML, which replicates\n  as ordinary row data and never needed wrapping.\n\n  The DDL is the canonical Quartz PostgreSQL schema (`tables_postgres.sql`) with\n  two deliberate changes:\n  - every `CREATE TABLE`/`CREATE INDEX` is `IF NOT EXISTS`, so the migration is\n    idempotent and never clobbers an existing store, and\n  - the leading `DROP TABLE` statements and the trailing `COMMIT` in the\n    canonical file are omitted — migratus owns the surrounding transaction, and\n    dropping would destroy live scheduler state.\n\n  The table prefix is hardcoded to `QRTZ_`, matching the scheduler's\n  `org.quartz.jobStore.tablePrefix`. There is no down migration: tearing down a\n  shared, durable scheduler store is not something a migration should do."}));
      // A separate copy of the doc map, installed on the namespace object by `resetMeta` in
      // `load`.
      namespaceMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "doc"), "Creates the eleven `qrtz_*` tables (and their secondary indexes) that Quartz's\n  clustered `JobStoreTX` persists durable jobs and triggers into.\n\n  The DDL lives here, as a shared function called from a migratus *code*\n  migration, rather than as a `.up.sql` file, so that it is defined exactly\n  once. Each consuming service ships only a ~4-line EDN code migration pointing\n  `:up-fn` at `migrate-up`; none of them copy the ~150 lines of Quartz DDL. That\n  makes schema drift between consumers structurally impossible — there is a\n  single copy — and removes the per-consumer golden-DDL drift test a copied\n  `.up.sql` would otherwise need.\n\n  Choosing a code migration carries one load-bearing requirement. PE's HA standby\n  replicates via pglogical, which does NOT auto-replicate DDL; schema changes\n  reach the standby only because `jdbc-util/migrate` wraps each `.up.sql`\n  statement in `pglogical.replicate_ddl_command(...)` through migratus's\n  `:modify-sql-fn`. migratus applies `:modify-sql-fn` to SQL migrations only —\n  never to code migrations — so a raw `CREATE TABLE` here would run on the primary\n  alone, leaving the standby with no qrtz_* tables and replication failing at\n  failover. `migrate-up` therefore reproduces that wrapping itself (see\n  `pglogical-schema` and `migrate-up`), reusing the same\n  `galvotor.jdbc-util.pglogical` helper the SQL path uses. This is PE's first\n  DDL-via-code-migration; existing code migrations are all DML, which replicates\n  as ordinary row data and never needed wrapping.\n\n  The DDL is the canonical Quartz PostgreSQL schema (`tables_postgres.sql`) with\n  two deliberate changes:\n  - every `CREATE TABLE`/`CREATE INDEX` is `IF NOT EXISTS`, so the migration is\n    idempotent and never clobbers an existing store, and\n  - the leading `DROP TABLE` statements and the trailing `COMMIT` in the\n    canonical file are omitted — migratus owns the surrounding transaction, and\n    dropping would destroy live scheduler state.\n\n  The table prefix is hardcoded to `QRTZ_`, matching the scheduler's\n  `org.quartz.jobStore.tablePrefix`. There is no down migration: tearing down a\n  shared, durable scheduler store is not something a migration should do."});
      // Bare symbol compared against the namespace symbol before the transaction step.
      clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      // `RT.var` interns the var in the namespace, creating both if absent. The var starts without
      // a root until `load` binds one.
      tableDdlVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration", "table-ddl");
      // `:private` keeps the var from being referred into other namespaces; the file and position
      // entries record where it is defined for tools.
      tableDdlVarMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), Integer.valueOf(41), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/quartz_table_migration.clj", RT.keyword((String)null, "doc"), "The eleven qrtz_* `CREATE TABLE IF NOT EXISTS` statements, ordered so every\n  table is created before any table whose FOREIGN KEY references it."});
      // Order matters: `QRTZ_JOB_DETAILS` comes first because `QRTZ_TRIGGERS` has a foreign key to
      // it, and the simple, cron, simprop and blob trigger tables all reference `QRTZ_TRIGGERS`,
      // so they follow it. `IF NOT EXISTS` makes a repeat run a no-op for tables already present.
      tableDdlStatements = (AFn)RT.vector(new Object[]{
         "CREATE TABLE IF NOT EXISTS QRTZ_JOB_DETAILS\n   (\n     SCHED_NAME        VARCHAR(120) NOT NULL,\n     JOB_NAME          VARCHAR(200) NOT NULL,\n     JOB_GROUP         VARCHAR(200) NOT NULL,\n     DESCRIPTION       VARCHAR(250) NULL,\n     JOB_CLASS_NAME    VARCHAR(250) NOT NULL,\n     IS_DURABLE        BOOL         NOT NULL,\n     IS_NONCONCURRENT  BOOL         NOT NULL,\n     IS_UPDATE_DATA    BOOL         NOT NULL,\n     REQUESTS_RECOVERY BOOL         NOT NULL,\n     JOB_DATA          BYTEA        NULL,\n     PRIMARY KEY (SCHED_NAME, JOB_NAME, JOB_GROUP)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_TRIGGERS\n   (\n     SCHED_NAME     VARCHAR(120) NOT NULL,\n     TRIGGER_NAME   VARCHAR(200) NOT NULL,\n     TRIGGER_GROUP  VARCHAR(200) NOT NULL,\n     JOB_NAME       VARCHAR(200) NOT NULL,\n     JOB_GROUP      VARCHAR(200) NOT NULL,\n     DESCRIPTION    VARCHAR(250) NULL,\n     NEXT_FIRE_TIME BIGINT       NULL,\n     PREV_FIRE_TIME BIGINT       NULL,\n     PRIORITY       INTEGER      NULL,\n     TRIGGER_STATE  VARCHAR(16)  NOT NULL,\n     TRIGGER_TYPE   VARCHAR(8)   NOT NULL,\n     START_TIME     BIGINT       NOT NULL,\n     END_TIME       BIGINT       NULL,\n     CALENDAR_NAME  VARCHAR(200) NULL,\n     MISFIRE_INSTR  SMALLINT     NULL,\n     JOB_DATA       BYTEA        NULL,\n     PRIMARY KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP),\n     FOREIGN KEY (SCHED_NAME, JOB_NAME, JOB_GROUP)\n     REFERENCES QRTZ_JOB_DETAILS (SCHED_NAME, JOB_NAME, JOB_GROUP)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_SIMPLE_TRIGGERS\n   (\n     SCHED_NAME      VARCHAR(120) NOT NULL,\n     TRIGGER_NAME    VARCHAR(200) NOT NULL,\n     TRIGGER_GROUP   VARCHAR(200) NOT NULL,\n     REPEAT_COUNT    BIGINT       NOT NULL,\n     REPEAT_INTERVAL BIGINT       NOT NULL,\n     TIMES_TRIGGERED BIGINT       NOT NULL,\n     PRIMARY KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP),\n     FOREIGN KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)\n     REFERENCES QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_CRON_TRIGGERS\n   (\n     SCHED_NAME      VARCHAR(120) NOT NULL,\n     TRIGGER_NAME    VARCHAR(200) NOT NULL,\n     TRIGGER_GROUP   VARCHAR(200) NOT NULL,\n     CRON_EXPRESSION VARCHAR(120) NOT NULL,\n     TIME_ZONE_ID    VARCHAR(80),\n     PRIMARY KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP),\n     FOREIGN KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)\n     REFERENCES QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_SIMPROP_TRIGGERS\n   (\n     SCHED_NAME    VARCHAR(120)   NOT NULL,\n     TRIGGER_NAME  VARCHAR(200)   NOT NULL,\n     TRIGGER_GROUP VARCHAR(200)   NOT NULL,\n     STR_PROP_1    VARCHAR(512)   NULL,\n     STR_PROP_2    VARCHAR(512)   NULL,\n     STR_PROP_3    VARCHAR(512)   NULL,\n     INT_PROP_1    INT            NULL,\n     INT_PROP_2    INT            NULL,\n     LONG_PROP_1   BIGINT         NULL,\n     LONG_PROP_2   BIGINT         NULL,\n     DEC_PROP_1    NUMERIC(13, 4) NULL,\n     DEC_PROP_2    NUMERIC(13, 4) NULL,\n     BOOL_PROP_1   BOOL           NULL,\n     BOOL_PROP_2   BOOL           NULL,\n     PRIMARY KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP),\n     FOREIGN KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)\n     REFERENCES QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_BLOB_TRIGGERS\n   (\n     SCHED_NAME    VARCHAR(120) NOT NULL,\n     TRIGGER_NAME  VARCHAR(200) NOT NULL,\n     TRIGGER_GROUP VARCHAR(200) NOT NULL,\n     BLOB_DATA     BYTEA        NULL,\n     PRIMARY KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP),\n     FOREIGN KEY (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)\n     REFERENCES QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_CALENDARS\n   (\n     SCHED_NAME    VARCHAR(120) NOT NULL,\n     CALENDAR_NAME VARCHAR(200) NOT NULL,\n     CALENDAR      BYTEA        NOT NULL,\n     PRIMARY KEY (SCHED_NAME, CALENDAR_NAME)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_PAUSED_TRIGGER_GRPS\n   (\n     SCHED_NAME    VARCHAR(120) NOT NULL,\n     TRIGGER_GROUP VARCHAR(200) NOT NULL,\n     PRIMARY KEY (SCHED_NAME, TRIGGER_GROUP)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_FIRED_TRIGGERS\n   (\n     SCHED_NAME        VARCHAR(120) NOT NULL,\n     ENTRY_ID          VARCHAR(95)  NOT NULL,\n     TRIGGER_NAME      VARCHAR(200) NOT NULL,\n     TRIGGER_GROUP     VARCHAR(200) NOT NULL,\n     INSTANCE_NAME     VARCHAR(200) NOT NULL,\n     FIRED_TIME        BIGINT       NOT NULL,\n     SCHED_TIME        BIGINT       NOT NULL,\n     PRIORITY          INTEGER      NOT NULL,\n     STATE             VARCHAR(16)  NOT NULL,\n     JOB_NAME          VARCHAR(200) NULL,\n     JOB_GROUP         VARCHAR(200) NULL,\n     IS_NONCONCURRENT  BOOL         NULL,\n     REQUESTS_RECOVERY BOOL         NULL,\n     PRIMARY KEY (SCHED_NAME, ENTRY_ID)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_SCHEDULER_STATE\n   (\n     SCHED_NAME        VARCHAR(120) NOT NULL,\n     INSTANCE_NAME     VARCHAR(200) NOT NULL,\n     LAST_CHECKIN_TIME BIGINT       NOT NULL,\n     CHECKIN_INTERVAL  BIGINT       NOT NULL,\n     PRIMARY KEY (SCHED_NAME, INSTANCE_NAME)\n   )",
         "CREATE TABLE IF NOT EXISTS QRTZ_LOCKS\n   (\n     SCHED_NAME VARCHAR(120) NOT NULL,\n     LOCK_NAME  VARCHAR(40)  NOT NULL,\n     PRIMARY KEY (SCHED_NAME, LOCK_NAME)\n   )"});
      // Interned like the table var; bound after it in `load`.
      indexDdlVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration", "index-ddl");
      // Also `:private`, so only code in this namespace reads the index list directly.
      indexDdlVarMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), Integer.valueOf(188), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/quartz_table_migration.clj", RT.keyword((String)null, "doc"), "The secondary-index `CREATE INDEX IF NOT EXISTS` statements. Every index\n  targets a table created in `table-ddl`, so this block runs after it."});
      // Every index here targets `QRTZ_JOB_DETAILS`, `QRTZ_TRIGGERS` or `QRTZ_FIRED_TRIGGERS`, all
      // created by the table vector. These statements therefore only succeed once the table
      // statements ahead of them in the combined vector have run.
      indexDdlStatements = (AFn)RT.vector(new Object[]{
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_J_REQ_RECOVERY ON QRTZ_JOB_DETAILS (SCHED_NAME, REQUESTS_RECOVERY)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_J_GRP ON QRTZ_JOB_DETAILS (SCHED_NAME, JOB_GROUP)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_J ON QRTZ_TRIGGERS (SCHED_NAME, JOB_NAME, JOB_GROUP)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_JG ON QRTZ_TRIGGERS (SCHED_NAME, JOB_GROUP)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_C ON QRTZ_TRIGGERS (SCHED_NAME, CALENDAR_NAME)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_G ON QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_GROUP)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_STATE ON QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_STATE)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_N_STATE ON QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP, TRIGGER_STATE)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_N_G_STATE ON QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_GROUP, TRIGGER_STATE)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_NEXT_FIRE_TIME ON QRTZ_TRIGGERS (SCHED_NAME, NEXT_FIRE_TIME)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_NFT_ST ON QRTZ_TRIGGERS (SCHED_NAME, TRIGGER_STATE, NEXT_FIRE_TIME)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_NFT_MISFIRE ON QRTZ_TRIGGERS (SCHED_NAME, MISFIRE_INSTR, NEXT_FIRE_TIME)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_NFT_ST_MISFIRE ON QRTZ_TRIGGERS (SCHED_NAME, MISFIRE_INSTR, NEXT_FIRE_TIME, TRIGGER_STATE)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_T_NFT_ST_MISFIRE_GRP ON QRTZ_TRIGGERS (SCHED_NAME, MISFIRE_INSTR, NEXT_FIRE_TIME, TRIGGER_GROUP, TRIGGER_STATE)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_FT_TRIG_INST_NAME ON QRTZ_FIRED_TRIGGERS (SCHED_NAME, INSTANCE_NAME)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_FT_INST_JOB_REQ_RCVRY ON QRTZ_FIRED_TRIGGERS (SCHED_NAME, INSTANCE_NAME, REQUESTS_RECOVERY)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_FT_J_G ON QRTZ_FIRED_TRIGGERS (SCHED_NAME, JOB_NAME, JOB_GROUP)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_FT_JG ON QRTZ_FIRED_TRIGGERS (SCHED_NAME, JOB_GROUP)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_FT_T_G ON QRTZ_FIRED_TRIGGERS (SCHED_NAME, TRIGGER_NAME, TRIGGER_GROUP)",
         "CREATE INDEX IF NOT EXISTS IDX_QRTZ_FT_TG ON QRTZ_FIRED_TRIGGERS (SCHED_NAME, TRIGGER_GROUP)"});
      // The combined statement list is the only DDL var without `:private`, so other namespaces
      // can read it.
      ddlStatementsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration", "ddl-statements");
      // Metadata without `:private`, so this var stays public.
      ddlStatementsVarMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), Integer.valueOf(214), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/quartz_table_migration.clj", RT.keyword((String)null, "doc"), "Every DDL statement this migration issues, in execution order: the eleven\n  qrtz_* tables (in FK-dependency order) followed by their secondary indexes."});
      // Resolved once here; `load` calls whatever root it holds at that moment.
      intoVar = (Var)RT.var("clojure.core", "into");
      // Var for the schema name, bound to the string `public` in `load`.
      pglogicalSchemaVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration", "pglogical-schema");
      // `:private` metadata plus its doc; the schema name itself is set in `load`, not here.
      pglogicalSchemaVarMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), Integer.valueOf(219), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/quartz_table_migration.clj", RT.keyword((String)null, "doc"), "Schema the qrtz_* tables live in. Hardcoded to \"public\" to match the\n  pg-schema jdbc-util/migrate uses, so our pglogical wrapping mirrors its\n  `:modify-sql-fn` exactly."});
      // Var for the migration entry point; its root is the function object created in `load`.
      migrateUpVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration", "migrate-up");
      // `:arglists` declares a single arity taking one `config` argument; it is descriptive
      // metadata only and does not restrict how the bound function can be called.
      migrateUpVarMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "config"))})), RT.keyword((String)null, "doc"), "migratus code-migration entry point. `config` is the migration config map\n  migratus hands us; `(:conn config)` is the clojure.java.jdbc db-spec bound to\n  migratus's migration transaction.\n\n  Issues each statement in `ddl-statements`. When the pglogical extension is\n  present, every statement is first wrapped for DDL replication exactly as\n  jdbc-util/migrate's `:modify-sql-fn` would (migratus does not apply\n  `:modify-sql-fn` to code migrations, so we do it here). Statements run with\n  `:transaction? false` because migratus already owns the surrounding\n  transaction.\n\n  Like jdbc-util/migrate, a `BatchUpdateException` is unwrapped to its chained\n  root cause before rethrowing: clojure.java.jdbc surfaces a DDL failure as a\n  batch exception whose top-level message is generic, with the actionable\n  PSQLException (SQLSTATE, failing statement) chained behind it. Rethrowing the\n  root keeps failures here as diagnosable as every other jdbc-util migration.", RT.keyword((String)null, "line"), Integer.valueOf(225), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/quartz_table_migration.clj"});
   }

   // Rethrows any throwable unchecked, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to `T` is erased at runtime, so the original throwable is thrown unchanged.
      // Declaring `throws T` lets callers throw checked exceptions without declaring them.
      throw (T) thrown;
   }
}
