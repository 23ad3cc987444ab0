/*
 * Runs the service lifecycle over a context map. init builds every resource and stores it under
 * :db, :metrics-registry, :ai-service, :clustered-scheduler and :registration-lock. start and stop
 * only read those keys back, so they rely on the map init returned. Configuration comes through
 * the host's :get-in-config function, and the default-* overrides rebind namespace var roots, so
 * they apply to the whole process and are seen later by store-cleanup-jobs!. register-when-ready!
 * in start and stand-down! in stop share one registration lock.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import com.codahale.metrics.MetricRegistry;
import com.veltenor.ai.AiService;
import com.veltenor.ai.persist.EncryptionKey;
import com.veltenor.ai.persist.SensitiveString;

import galvotor.pe_infra_assistant.service.InfraAssistantService;
import galvotor.trapperkeeper.services.ServiceDefinition;

import java.io.Closeable;
import java.util.concurrent.locks.ReentrantLock;

/**
 * pe-infra-assistant, the service its host boots. init builds the database pool, the AI service
 * and the clustered scheduler; start registers the cleanup handlers, stores the cleanup jobs in the
 * background once the database is ready, and registers the status callback; stop stands the
 * scheduler down, then closes the AI service and the pool. Each default-* var is overridden by the
 * same key without "default-" under :pe-infra-assistant in the config.
 */
public final class service$reify__28213 implements ServiceDefinition, InfraAssistantService, IObj {
   public static final String NS = "galvotor.pe-infra-assistant.service";
   public static final String CS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   /**
    * Only these keys get var overrides. Other settings, such as migration-db-spec,
    * replication-mode and encryption-key, are read straight from config inside init.
    */
   public static final String[] DEFAULTS = {"db-spec", "db-timeout", "db-check-timeout", "connections-per-route", "connections-total",
         "socket-timeout-milliseconds", "conversation-purge-age-days", "conversation-purge-interval-ms", "tool-call-purge-interval-ms"};
   public static final Var makeDbVar = RT.var(NS, "make-db");
   public static final Var makeAiServiceConfigVar = RT.var(NS, "make-ai-service-config");
   public static final Var registerCleanupHandlersVar = RT.var(NS, "register-cleanup-handlers!");
   public static final Var storeCleanupJobsVar = RT.var(NS, "store-cleanup-jobs!");
   public static final Var instanceNameVar = RT.var(NS, "clustered-scheduler-instance-name");
   public static final Var createClusteredSchedulerVar = RT.var(CS, "create-clustered-scheduler");
   public static final Var registerWhenReadyVar = RT.var("galvotor.pe-infra-assistant.registration", "register-when-ready!");
   public static final Var standDownVar = RT.var("galvotor.pe-infra-assistant.registration", "stand-down!");
   public static final Var createStatusCallbackFnVar = RT.var("galvotor.pe-infra-assistant.metrics", "create-status-callback-fn");
   public static final Keyword configKw = RT.keyword(null, "pe-infra-assistant");
   public static final Keyword getInConfigKw = RT.keyword(null, "get-in-config");
   public static final Keyword registerStatusKw = RT.keyword(null, "register-status");
   public static final Keyword dbKw = RT.keyword(null, "db");
   public static final Keyword aiServiceKw = RT.keyword(null, "ai-service");
   public static final Keyword metricsRegistryKw = RT.keyword(null, "metrics-registry");
   public static final Keyword clusteredSchedulerKw = RT.keyword(null, "clustered-scheduler");
   public static final Keyword registrationLockKw = RT.keyword(null, "registration-lock");
   /**
    * Holds metadata only. All runtime state lives in the context map, so withMeta can return a
    * fresh instance without losing anything.
    */
   final IPersistentMap __meta;

   public service$reify__28213(IPersistentMap meta) {
      this.__meta = meta;
   }

   public IPersistentMap meta() {
      return __meta;
   }

   public IObj withMeta(IPersistentMap meta) {
      return new service$reify__28213(meta);
   }

   public Object serviceId() {
      return RT.keyword(null, "InfraAssistantService");
   }

   /**
    * The host must supply both functions: init and start fetch them from the host map and call
    * them.
    */
   public Object dependencies() {
      return RT.vector(getInConfigKw, registerStatusKw);
   }

   /**
    * Looks up a path of two keywords through the host's get-in-config; for example, "db-timeout"
    * reads [:pe-infra-assistant :db-timeout]. A nil result is treated as "not set" by the callers.
    */
   static Object config(Object host, String key) {
      return ((IFn)RT.get(host, getInConfigKw)).invoke(RT.vector(configKw, RT.keyword(null, key)));
   }

   /**
    * Reads the var root at call time, so it sees the overrides bound earlier in init.
    */
   static Object var(String name) {
      return RT.var(NS, name).getRawRoot();
   }

   public Object init(Object host, Object context) {
      // Overrides must come first, because the var reads below pick up the rebound roots. A nil
      // value leaves the existing root in place, while false still replaces it.
      for (String key : DEFAULTS) {
         Object override = config(host, key);
         if (override != null) {
            RT.var(NS, "default-" + key).bindRoot(override);
         }
      }
      Object dbSpec = var("default-db-spec");
      // Without a separate migration spec, migrations run on the same spec as the pool.
      Object migrationDbSpec = config(host, "migration-db-spec");
      // bootstrapping-fn is nil here, so make-db's ready callback only migrates, or does nothing
      // on a replica.
      Object db = ((IFn)makeDbVar.getRawRoot()).invoke(dbSpec, migrationDbSpec == null ? dbSpec : migrationDbSpec,
            var("default-db-timeout"), var("default-db-check-timeout"), config(host, "replication-mode"), null);
      // One registry is shared by the HTTP client options, the AI service config and, in start,
      // the status callback.
      MetricRegistry metricsRegistry = new MetricRegistry();
      Object httpClientOptions = RT.mapUniqueKeys(
            RT.keyword(null, "max-connections-per-route"), var("default-connections-per-route"),
            RT.keyword(null, "max-connections-total"), var("default-connections-total"),
            RT.keyword(null, "socket-timeout-milliseconds"), var("default-socket-timeout-milliseconds"),
            RT.keyword(null, "metric-registry"), metricsRegistry);
      Object key = config(host, "encryption-key");
      // The encryption key is optional. When it is present, its :key, :id and :timestamp entries
      // must be strings, or the casts throw ClassCastException.
      EncryptionKey encryptionKey = key == null ? null : new EncryptionKey(new SensitiveString((String)RT.get(key, RT.keyword(null, "key"))),
            (String)RT.get(key, RT.keyword(null, "id")), (String)RT.get(key, RT.keyword(null, "timestamp")));
      Object aiServiceConfig = ((IFn)makeAiServiceConfigVar.getRawRoot()).invoke(config(host, "ai"), httpClientOptions,
            config(host, "service-urls"), encryptionKey, metricsRegistry);
      // The pool from make-db is cast to DataSource here and to Closeable in stop, so it must
      // implement both.
      AiService aiService = new AiService((com.veltenor.ai.AiServiceConfig)aiServiceConfig, (javax.sql.DataSource)db);
      // The scheduler uses the service's own pool. Its instance name comes from a var root, not
      // from config.
      Object handle = ((IFn)createClusteredSchedulerVar.getRawRoot()).invoke(RT.mapUniqueKeys(
            RT.keyword(null, "data-source"), db, RT.keyword(null, "instance-name"), instanceNameVar.getRawRoot()));
      // A new ReentrantLock is made on each init, and start and stop pass this same instance to
      // the registration functions.
      return RT.assoc(RT.assoc(RT.assoc(RT.assoc(RT.assoc(context, dbKw, db), metricsRegistryKw, metricsRegistry),
            aiServiceKw, aiService), clusteredSchedulerKw, handle), registrationLockKw, new ReentrantLock());
   }

   public Object start(Object host, Object context) {
      // Handlers are registered before the store task goes to register-when-ready!, so a job that
      // fires right after being stored already has its handler.
      Object handle = RT.get(context, clusteredSchedulerKw);
      Object db = RT.get(context, dbKw);
      ((IFn)registerCleanupHandlersVar.getRawRoot()).invoke(handle, RT.get(context, aiServiceKw));
      ((IFn)registerWhenReadyVar.getRawRoot()).invoke(handle, db, RT.get(context, registrationLockKw), new clojure.lang.AFunction() {
         // store-cleanup-jobs! runs only when register-when-ready! calls it, and it reads the
         // default-* age and interval vars at that moment.
         public Object invoke() {
            return ((IFn)storeCleanupJobsVar.getRawRoot()).invoke(handle);
         }
      });
      // The callback closes over the http-metrics config, the shared metrics registry, the pool
      // and the AI service.
      Object callback = ((IFn)createStatusCallbackFnVar.getRawRoot()).invoke(config(host, "http-metrics"),
            RT.get(context, metricsRegistryKw), db, RT.get(context, aiServiceKw));
      ((IFn)RT.get(host, registerStatusKw)).invoke("pe-infra-assistant", 1L, callback);
      return context;
   }

   public Object stop(Object host, Object context) {
      ((IFn)standDownVar.getRawRoot()).invoke(RT.get(context, clusteredSchedulerKw), RT.get(context, registrationLockKw));
      AiService aiService = (AiService)RT.get(context, aiServiceKw);
      // The null checks let stop run on a context that lacks these entries.
      if (aiService != null) {
         aiService.close();
      }
      try {
         Closeable db = (Closeable)RT.get(context, dbKw);
         if (db != null) {
            db.close();
         }
      } catch (java.io.IOException e) {
         // Closeable.close declares IOException, which stop cannot declare, so sneakyThrow
         // rethrows it unchanged.
         throw clojure.lang.Util.sneakyThrow(e);
      }
      return context;
   }
}
