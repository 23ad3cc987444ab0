/*
 * Loads the Clojure namespace for the clustered, database-backed Quartz scheduler engine. The
 * static initializer first fills the static fields with vars, keywords, classes, constants and
 * metadata maps through __init0, __init1 and __init2. It then calls load, which switches into the
 * namespace and defines its vars in source order. Each definition attaches a metadata map to a var
 * and binds its root to a function object, a constant, or a schema.core value built from vars
 * bound earlier in the same pass, so the order of the bindRoot calls is a dependency order. The
 * schemas cover scheduler config, cron, interval and one-shot job options, and retry tunables,
 * while the functions cover fingerprinting, job and trigger building, reconcile, the when-ready
 * retry loop and shutdown.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Holds one public static field per var, keyword, class, constant or metadata map the namespace
 * needs. The fields are written once during class initialization and then read by load, so each
 * must be assigned in an __init method before load runs, or load would see null.
 */
public class clustered_scheduler__init {
   /**
    * The var for clojure.core/in-ns and the namespace symbol it is called with. nsSymbol carries
    * the namespace doc as symbol metadata, while nsDocMeta holds the same map on its own so load
    * can install it on the Namespace object as well.
    */
   public static Var inNsVar;
   public static AFn nsSymbol;
   public static AFn nsDocMeta;
   /**
    * Compared with nsSymbol in load. The transaction step is skipped only when the namespace being
    * loaded is clojure.core, which is not the case here, so for this namespace that step always
    * runs.
    */
   public static AFn clojureCoreSymbol;
   /**
    * From here on most definitions come as a pair: a Var interned in this namespace and an AFn
    * holding its metadata map (doc string, arglists, private or dynamic flag, type tag, source
    * file and position). load installs the map with setMeta before binding the var's root.
    */
   public static Var jobClassVar;
   public static AFn jobClassMeta;
   public static Var defaultThreadCountVar;
   public static AFn defaultThreadCountMeta;
   /**
    * Boxed Long constants kept in fields so load binds the very same objects as var roots. This
    * one holds 10, and load reuses it as the root of escalate-every-rounds as well as
    * default-thread-count.
    */
   public static Object defaultThreadCount;
   public static Var defaultMisfireThresholdVar;
   public static AFn defaultMisfireThresholdMeta;
   public static Object defaultMisfireThreshold;
   public static Var nonBlankStrVar;
   public static AFn nonBlankStrMeta;
   public static Var schemaConstrainedVar;
   /**
    * Vars resolved in schema.core, clojure.core and clojure.string. load reads their roots with
    * getRawRoot to compose this namespace's schemas, so those namespaces must already be loaded
    * when load runs. Otherwise getRawRoot yields an unbound placeholder that throws
    * IllegalStateException when invoked.
    */
   public static Var schemaStrVar;
   public static Var complementVar;
   public static Var blankPredVar;
   public static Var posIntVar;
   public static AFn posIntMeta;
   public static Var schemaIntVar;
   public static Var posIntPredVar;
   public static Var dataSourceSchemaVar;
   public static AFn dataSourceSchemaMeta;
   public static Var schemaPredVar;
   public static Var partialVar;
   public static Var instancePredVar;
   /**
    * Class objects resolved once during initialization and handed to instance? through partial. If
    * a class cannot be found, initialization fails here, before any schema is built.
    */
   public static Object dataSourceClass;
   public static Var schedulerConfigVar;
   public static AFn schedulerConfigMeta;
   /**
    * Interned keywords used as schema map keys. Keyword interning makes these the identical
    * objects that callers' literal keywords resolve to, so lookups against validated option maps
    * match.
    */
   public static Keyword instanceNameKw;
   public static Keyword threadCountKw;
   public static Keyword misfireThresholdKw;
   public static Keyword dataSourceKw;
   public static Var canonicalStrVar;
   public static AFn canonicalStrMeta;
   public static Var computeFingerprintVar;
   public static AFn computeFingerprintMeta;
   public static Var newRegistryVar;
   public static AFn newRegistryMeta;
   public static Var registerHandlerVar;
   public static AFn registerHandlerMeta;
   public static Var buildJobInstanceVar;
   public static AFn buildJobInstanceMeta;
   public static Var jobFactoryVar;
   public static AFn jobFactoryMeta;
   public static Var connectionProviderVar;
   public static AFn connectionProviderMeta;
   public static Var createClusteredSchedulerOptsVar;
   public static AFn createClusteredSchedulerOptsMeta;
   /**
    * schema.core/optional-key wraps a keyword so that a schema map accepts the key being absent. A
    * bare keyword key in a schema map stays required, which is how the required and optional
    * options below are told apart.
    */
   public static Var optionalKeyVar;
   public static Var newWaitersVar;
   public static AFn newWaitersMeta;
   public static Var applyCronMisfireVar;
   public static AFn applyCronMisfireMeta;
   public static Var applySimpleMisfireVar;
   public static AFn applySimpleMisfireMeta;
   public static Var keyVar;
   public static AFn keyMeta;
   public static Var condPreVar;
   public static Var keywordSchemaVar;
   public static Var startAtVar;
   public static AFn startAtMeta;
   public static Object dateClass;
   public static Var baseOptsVar;
   public static AFn baseOptsMeta;
   public static Keyword keyKw;
   public static Keyword handlerKw;
   public static Keyword dataKw;
   public static Var anySchemaVar;
   public static Var timeZoneSchemaVar;
   public static AFn timeZoneSchemaMeta;
   public static Object timeZoneClass;
   public static Var cronOptsVar;
   public static AFn cronOptsMeta;
   public static Var assocVar;
   public static Keyword cronKw;
   public static Keyword misfireKw;
   public static Var schemaEnumVar;
   /**
    * Misfire policy keywords used by the enum schemas. Cron accepts :ignore, :do-nothing and
    * :fire-and-proceed, interval accepts :ignore, :fire-now and the four count variants, and
    * one-shot accepts only :ignore and :fire-now. So :fire-now is legal for interval and one-shot
    * jobs but rejected for cron.
    */
   public static Keyword ignoreKw;
   public static Keyword doNothingKw;
   public static Keyword fireAndProceedKw;
   public static Keyword startAtKw;
   public static Keyword timeZoneKw;
   public static Var intervalOptsVar;
   public static AFn intervalOptsMeta;
   public static Keyword intervalMsKw;
   public static Keyword fireNowKw;
   public static Keyword nextWithExistingCountKw;
   public static Keyword nextWithRemainingCountKw;
   public static Keyword nowWithExistingCountKw;
   public static Keyword nowWithRemainingCountKw;
   public static Var onceOptsVar;
   public static AFn onceOptsMeta;
   public static Keyword atKw;
   public static Var reconcileResultVar;
   public static AFn reconcileResultMeta;
   /**
    * The three values of ReconcileResult. reconcile! is documented to return nil when it catches a
    * failure, and nil lies outside this enum, so a caller validating the result against
    * ReconcileResult must handle nil first.
    */
   public static Keyword createdKw;
   public static Keyword unchangedKw;
   public static Keyword rescheduledKw;
   public static Var jobKeyCtorVar;
   public static AFn jobKeyCtorMeta;
   public static Var triggerKeyCtorVar;
   public static AFn triggerKeyCtorMeta;
   public static Var buildJobDetailVar;
   public static AFn buildJobDetailMeta;
   public static Var startAtToDateVar;
   public static AFn startAtToDateMeta;
   public static Var buildTriggerVar;
   public static AFn buildTriggerMeta;
   public static Var reconcileActionVar;
   public static AFn reconcileActionMeta;
   public static Var failureReporterVar;
   public static AFn failureReporterMeta;
   public static Var reportSchedulerFailureVar;
   public static AFn reportSchedulerFailureMeta;
   public static Var reconcileVar;
   public static AFn reconcileMeta;
   public static Var unscheduleClusterVar;
   public static AFn unscheduleClusterMeta;
   public static Var startSchedulingVar;
   public static AFn startSchedulingMeta;
   public static Var defaultInitialBackoffVar;
   public static AFn defaultInitialBackoffMeta;
   /**
    * Retry delay defaults in milliseconds. With the documented doubling and cap, a run that keeps
    * failing waits base delays of 1000, 2000, 4000, 8000, 16000, then 30000 (32000 capped) and
    * 30000 after that. Jitter adds up to 25% on top, so a round at the cap sleeps at most 37500
    * ms.
    */
   public static Object defaultInitialBackoff;
   public static Var defaultMaxBackoffVar;
   public static AFn defaultMaxBackoffMeta;
   public static Object defaultMaxBackoff;
   public static Var backoffMsVar;
   public static AFn backoffMsMeta;
   public static Var whenReadyOptsVar;
   public static AFn whenReadyOptsMeta;
   public static Keyword initialBackoffMsKw;
   public static Keyword maxBackoffMsKw;
   public static Var waitersVar;
   public static AFn waitersMeta;
   /**
    * Symbol passed to schema.core/pred as the name of the Waiters predicate, so a failed check
    * names waiters-registry rather than an anonymous function object.
    */
   public static AFn waitersRegistrySymbol;
   public static Var daemonExecutorVar;
   public static AFn daemonExecutorMeta;
   public static Var causeChainVar;
   public static AFn causeChainMeta;
   public static Var interruptedVar;
   public static AFn interruptedMeta;
   public static Var rootCauseVar;
   public static AFn rootCauseMeta;
   public static Var nextBackoffVar;
   public static AFn nextBackoffMeta;
   public static Var jitteredDelayVar;
   public static AFn jitteredDelayMeta;
   public static Var escalateEveryRoundsVar;
   public static AFn escalateEveryRoundsMeta;
   public static Var maxTracedFailuresVar;
   public static AFn maxTracedFailuresMeta;
   /**
    * Per-site budget for failures that attempt logs with a full stack trace in one when-ready!
    * call. ready-fn and register-fn each get their own budget, so a single call can trace at most
    * twice this many distinct failures. After that, failures are logged at warn by class names
    * only.
    */
   public static Object maxTracedFailures;
   public static Var logFailureVar;
   public static AFn logFailureMeta;
   public static Var attemptVar;
   public static AFn attemptMeta;
   public static Var waitAndRegisterVar;
   public static AFn waitAndRegisterMeta;
   public static Var stopSchedulerVar;
   public static AFn stopSchedulerMeta;

   /**
    * Defines the namespace's vars in dependency order. It must run after __init0 through __init2,
    * because every value it reads comes from the static fields. It also needs a thread binding for
    * *ns*, because in-ns sets that var and Clojure only allows setting a var that has a thread
    * binding.
    */
   public static void load() {
      // Before any var is defined, switches the current namespace to this one, replaces the
      // Namespace's metadata with the doc map, and runs the namespace's loading body. The catch at
      // the end passes any failure, checked exceptions included, straight out of load without
      // wrapping it.
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((AReference)Namespace.find((Symbol)nsSymbol)).resetMeta((IPersistentMap)nsDocMeta);
         ((IFn)(new clustered_scheduler$loading__6814__auto____27259())).invoke();
         // For every namespace other than clojure.core, the Callable runs inside an STM
         // transaction via LockingTransaction. The transaction may retry its body on conflict
         // before committing.
         if(!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            LockingTransaction.runInTransaction((Callable)(new clustered_scheduler$fn__27275()));
         }

         // Every definition below takes the same three steps: select the var, replace its
         // metadata, then bind its root. Var.setMeta keeps the var's :ns and :name entries in the
         // new map, so the metadata maps built earlier do not need to carry them.
         Var v = jobClassVar;
         v.setMeta((IPersistentMap)jobClassMeta);
         // Class.forName also initializes the job class it finds. The name uses the hyphenated
         // package segment, which differs from this class's underscored package. If the class
         // cannot be found, the ClassNotFoundException reaches the catch, aborts the load, and
         // none of the bindings after this point run.
         v.bindRoot((Object)Class.forName("galvotor.trapperkeeper.services.clustered-scheduler.job"));
         v = defaultThreadCountVar;
         v.setMeta((IPersistentMap)defaultThreadCountMeta);
         // Binds the Long 10. The config schemas make :thread-count optional, and this is the
         // documented worker count when it is left out.
         v.bindRoot(defaultThreadCount);
         v = defaultMisfireThresholdVar;
         v.setMeta((IPersistentMap)defaultMisfireThresholdMeta);
         // 60000 ms, that is 60 seconds, is the documented fallback when :misfire-threshold is
         // omitted from the options.
         v.bindRoot(defaultMisfireThreshold);
         v = nonBlankStrVar;
         v.setMeta((IPersistentMap)nonBlankStrMeta);
         // NonBlankStr is schema.core/constrained over Str with the complement of
         // clojure.string/blank?, so a value must first be a String and then contain a
         // non-whitespace character. For example, "job" passes, "" and "   " fail under the
         // non-blank-string label, and a keyword fails the Str check before the predicate is
         // tried.
         v.bindRoot(((IFn)schemaConstrainedVar.getRawRoot()).invoke(schemaStrVar.getRawRoot(), ((IFn)complementVar.getRawRoot()).invoke(blankPredVar.getRawRoot()), "non-blank-string"));
         v = posIntVar;
         v.setMeta((IPersistentMap)posIntMeta);
         // PosInt is constrained over Int with pos-int?: 1 and 60000 pass, 0 and -5 fail the
         // positive check, and 1.5 fails Int first. pos-int? accepts only fixed-precision
         // integers, so a BigInt such as 5N passes Int but fails the positive check.
         v.bindRoot(((IFn)schemaConstrainedVar.getRawRoot()).invoke(schemaIntVar.getRawRoot(), posIntPredVar.getRawRoot(), "positive"));
         v = dataSourceSchemaVar;
         v.setMeta((IPersistentMap)dataSourceSchemaMeta);
         // schema.core/pred over (partial instance? DataSource), so any implementation of
         // javax.sql.DataSource passes, while nil, a map or a JDBC URL string fails. The
         // class-name string is only the name shown in the validation error.
         v.bindRoot(((IFn)schemaPredVar.getRawRoot()).invoke(((IFn)partialVar.getRawRoot()).invoke(instancePredVar.getRawRoot(), dataSourceClass), "javax.sql.DataSource"));
         v = schedulerConfigVar;
         v.setMeta((IPersistentMap)schedulerConfigMeta);
         // All four keys are bare keywords, so all four are required here, unlike
         // CreateClusteredSchedulerOpts below, where :thread-count and :misfire-threshold are
         // optional. mapUniqueKeys skips the duplicate-key check, which fits a literal whose keys
         // are four distinct constant keywords. The roots of NonBlankStr, PosInt and
         // DataSourceSchema are read now, so rebinding one of those vars later would not change
         // this map.
         v.bindRoot(RT.mapUniqueKeys(new Object[]{instanceNameKw, nonBlankStrVar.getRawRoot(), threadCountKw, posIntVar.getRawRoot(), misfireThresholdKw, posIntVar.getRawRoot(), dataSourceKw, dataSourceSchemaVar.getRawRoot()}));
         v = canonicalStrVar;
         v.setMeta((IPersistentMap)canonicalStrMeta);
         // Private helper bound before compute-fingerprint, which renders :data through it.
         // Because keys are sorted by printed form, {:b 2 :a 1} and {:a 1 :b 2} render alike and
         // cannot cause a reschedule just by changing key order.
         v.bindRoot(new clustered_scheduler$canonical_str());
         v = computeFingerprintVar;
         v.setMeta((IPersistentMap)computeFingerprintMeta);
         // The digest decides whether reconcile! touches an existing job. Because :start-at is
         // left out of it, changing only the :start-at of an already stored job reconciles as
         // unchanged and has no effect. Changing :misfire, :data, the handler or the schedule
         // expression yields a new digest and rebuilds the trigger.
         v.bindRoot(new clustered_scheduler$compute_fingerprint());
         v = newRegistryVar;
         v.setMeta((IPersistentMap)newRegistryMeta);
         // Each call returns a new atom, so handles built from separate calls never share
         // handlers. register-handler! writes into the atom that a handle carries under :registry.
         v.bindRoot(new clustered_scheduler$new_registry());
         v = registerHandlerVar;
         v.setMeta((IPersistentMap)registerHandlerMeta);
         // Destructures the handle for :registry and returns the whole handle, so several
         // registrations can be chained with ->. Registering the same key twice keeps only the
         // later function, with no error.
         v.bindRoot(new clustered_scheduler$register_handler_BANG_());
         v = buildJobInstanceVar;
         v.setMeta((IPersistentMap)buildJobInstanceMeta);
         // Depends on job-class being bound above. job-factory uses it at fire time to build each
         // job with the registry injected, so a fired job looks up its handler in this node's
         // registry rather than in anything stored in the shared database.
         v.bindRoot(new clustered_scheduler$build_job_instance());
         v = jobFactoryVar;
         v.setMeta((IPersistentMap)jobFactoryMeta);
         // The factory ignores the fired bundle's job class, so every trigger this scheduler fires
         // runs the one clustered job class. It relies on that being the only job class ever
         // scheduled through the handle.
         v.bindRoot(new clustered_scheduler$job_factory());
         v = connectionProviderVar;
         v.setMeta((IPersistentMap)connectionProviderMeta);
         // Private. Adapts the consumer's DataSource to Quartz's ConnectionProvider, and its
         // shutdown does nothing. Stopping the scheduler therefore leaves the pool open, and the
         // consuming service remains responsible for closing it after stop.
         v.bindRoot(new clustered_scheduler$connection_provider());
         ((IFn)(new clustered_scheduler$fn__27318())).invoke();
         v = createClusteredSchedulerOptsVar;
         v.setMeta((IPersistentMap)createClusteredSchedulerOptsMeta);
         // Built with RT.map rather than mapUniqueKeys because two keys are optional-key wrappers
         // computed at load time, and RT.map checks for duplicate keys as it builds. For example,
         // {:data-source ds :instance-name "jobs"} passes and later takes 10 threads and a 60000
         // ms threshold, while the same map with :thread-count 0 fails PosInt.
         v.bindRoot(RT.map(new Object[]{dataSourceKw, dataSourceSchemaVar.getRawRoot(), instanceNameKw, nonBlankStrVar.getRawRoot(), ((IFn)optionalKeyVar.getRawRoot()).invoke(threadCountKw), posIntVar.getRawRoot(), ((IFn)optionalKeyVar.getRawRoot()).invoke(misfireThresholdKw), posIntVar.getRawRoot()}));
         ((IFn)(new clustered_scheduler$fn__27339())).invoke();
         v = newWaitersVar;
         v.setMeta((IPersistentMap)newWaitersMeta);
         // One atom per handle holds both the stopped flag and the set of waiter Futures. A single
         // swap can therefore test the flag and add a Future together, leaving no gap in which
         // stop-scheduler could flip the flag between the test and the add.
         v.bindRoot(new clustered_scheduler$new_waiters());
         ((IFn)(new clustered_scheduler$fn__27380())).invoke();
         ((IFn)(new clustered_scheduler$fn__27405())).invoke();
         v = applyCronMisfireVar;
         v.setMeta((IPersistentMap)applyCronMisfireMeta);
         // Returns the CronScheduleBuilder it was given, so it can sit inside a builder chain. It
         // throws IllegalArgumentException on a keyword outside its three policies, which are the
         // same three that CronOpts' :misfire enum accepts.
         v.bindRoot(new clustered_scheduler$apply_cron_misfire());
         v = applySimpleMisfireVar;
         v.setMeta((IPersistentMap)applySimpleMisfireMeta);
         // Same contract for SimpleScheduleBuilder with six policies, which match IntervalOpts'
         // enum. OnceOpts admits only :ignore and :fire-now of them.
         v.bindRoot(new clustered_scheduler$apply_simple_misfire());
         ((IFn)(new clustered_scheduler$fn__27439())).invoke();
         v = keyVar;
         v.setMeta((IPersistentMap)keyMeta);
         // cond-pre picks Keyword or NonBlankStr from the value's form. :reports/daily and
         // "nightly-cleanup" pass, while "" and 42 fail. ->job-key later uses a keyword's full
         // namespaced form, so :a/run and :b/run give different jobs.
         v.bindRoot(((IFn)condPreVar.getRawRoot()).invoke(keywordSchemaVar.getRawRoot(), nonBlankStrVar.getRawRoot()));
         v = startAtVar;
         v.setMeta((IPersistentMap)startAtMeta);
         // Either a java.util.Date used as an absolute first-fire time, or an Int read as a
         // millisecond offset from creation, so 5000 means about five seconds after the trigger is
         // built. Since this branch is Int and not PosInt, a negative offset also passes this
         // schema.
         v.bindRoot(((IFn)condPreVar.getRawRoot()).invoke(((IFn)schemaPredVar.getRawRoot()).invoke(((IFn)partialVar.getRawRoot()).invoke(instancePredVar.getRawRoot(), dateClass), "java.util.Date"), schemaIntVar.getRawRoot()));
         v = baseOptsVar;
         v.setMeta((IPersistentMap)baseOptsMeta);
         // Every job kind shares :key, :handler and :data, and all three are required. :data is
         // Any, so its value may be nil, but the key itself must be present. :handler must be a
         // keyword, namely the name under which a node registered its function.
         v.bindRoot(RT.mapUniqueKeys(new Object[]{keyKw, keyVar.getRawRoot(), handlerKw, keywordSchemaVar.getRawRoot(), dataKw, anySchemaVar.getRawRoot()}));
         v = timeZoneSchemaVar;
         v.setMeta((IPersistentMap)timeZoneSchemaMeta);
         // An instance check, so a zone id string such as "UTC" fails and the caller must pass a
         // TimeZone object. A TimeZone built from a mistyped id still passes, because the check
         // sees only its type.
         v.bindRoot(((IFn)schemaPredVar.getRawRoot()).invoke(((IFn)partialVar.getRawRoot()).invoke(instancePredVar.getRawRoot(), timeZoneClass), "java.util.TimeZone"));
         v = cronOptsVar;
         v.setMeta((IPersistentMap)cronOptsMeta);
         // assoc returns a new schema map built from BaseOpts, leaving BaseOpts unchanged, so
         // IntervalOpts and OnceOpts below start from the same three keys. Cron adds a required
         // :cron string plus optional :misfire, :start-at and :time-zone.
         v.bindRoot(((IFn)assocVar.getRawRoot()).invoke(baseOptsVar.getRawRoot(), cronKw, nonBlankStrVar.getRawRoot(), ((IFn)optionalKeyVar.getRawRoot()).invoke(misfireKw), ((IFn)schemaEnumVar.getRawRoot()).invoke(ignoreKw, doNothingKw, fireAndProceedKw), ((IFn)optionalKeyVar.getRawRoot()).invoke(startAtKw), startAtVar.getRawRoot(), ((IFn)optionalKeyVar.getRawRoot()).invoke(timeZoneKw), timeZoneSchemaVar.getRawRoot()));
         v = intervalOptsVar;
         v.setMeta((IPersistentMap)intervalOptsMeta);
         // Adds a required :interval-ms as PosInt (for example 60000 for once a minute), the six
         // simple misfire policies and :start-at. There is no :time-zone key, so a map that
         // carries one fails as a disallowed key.
         v.bindRoot(((IFn)assocVar.getRawRoot()).invoke(baseOptsVar.getRawRoot(), intervalMsKw, posIntVar.getRawRoot(), ((IFn)optionalKeyVar.getRawRoot()).invoke(misfireKw), ((IFn)schemaEnumVar.getRawRoot()).invoke(ignoreKw, fireNowKw, nextWithExistingCountKw, nextWithRemainingCountKw, nowWithExistingCountKw, nowWithRemainingCountKw), ((IFn)optionalKeyVar.getRawRoot()).invoke(startAtKw), startAtVar.getRawRoot()));
         v = onceOptsVar;
         v.setMeta((IPersistentMap)onceOptsMeta);
         // :at must be a Date. Unlike :start-at it takes no integer offset, so {:at 5000} fails.
         // OnceOpts has no :start-at key, and :misfire may only be :ignore or :fire-now.
         v.bindRoot(((IFn)assocVar.getRawRoot()).invoke(baseOptsVar.getRawRoot(), atKw, ((IFn)schemaPredVar.getRawRoot()).invoke(((IFn)partialVar.getRawRoot()).invoke(instancePredVar.getRawRoot(), dateClass), "java.util.Date"), ((IFn)optionalKeyVar.getRawRoot()).invoke(misfireKw), ((IFn)schemaEnumVar.getRawRoot()).invoke(ignoreKw, fireNowKw)));
         v = reconcileResultVar;
         v.setMeta((IPersistentMap)reconcileResultMeta);
         // Enum of the three outcomes that reconcile-action chooses between.
         v.bindRoot(((IFn)schemaEnumVar.getRawRoot()).invoke(createdKw, unchangedKw, rescheduledKw));
         v = jobKeyCtorVar;
         v.setMeta((IPersistentMap)jobKeyCtorMeta);
         // Maps a Key to a JobKey: a keyword by its full namespaced form and a string verbatim.
         // For example, the keyword :a/run and the string "a/run" may therefore land on the same
         // job name.
         v.bindRoot(new clustered_scheduler$__GT_job_key());
         v = triggerKeyCtorVar;
         v.setMeta((IPersistentMap)triggerKeyCtorMeta);
         // Private. The trigger key takes its name from the job key, so each job has one trigger
         // whose key can be derived from the job key alone.
         v.bindRoot(new clustered_scheduler$__GT_trigger_key());
         v = buildJobDetailVar;
         v.setMeta((IPersistentMap)buildJobDetailMeta);
         // Every JobDataMap entry is a string, as the scheduler's useProperties=true setting
         // requires. The fingerprint is stored as a third entry so that reconcile! can read it
         // back from the existing job on a later boot.
         v.bindRoot(new clustered_scheduler$build_job_detail());
         v = startAtToDateVar;
         v.setMeta((IPersistentMap)startAtToDateMeta);
         // Private. nil yields nil and a Date passes through unchanged. An integer offset is added
         // to the current time when this is called, so the same option yields a different Date on
         // every boot.
         v.bindRoot(new clustered_scheduler$start_at__GT_date());
         v = buildTriggerVar;
         v.setMeta((IPersistentMap)buildTriggerMeta);
         // With a nil start-at, Quartz starts the trigger at the time it is built.
         v.bindRoot(new clustered_scheduler$build_trigger());
         v = reconcileActionVar;
         v.setMeta((IPersistentMap)reconcileActionMeta);
         // A pure decision. An absent key gives :created whatever the fingerprints are. A present
         // key with a nil stored fingerprint gives :rescheduled. Otherwise equal fingerprints give
         // :unchanged and different ones give :rescheduled. For example, (reconcile-action true
         // "ab" "ab") is :unchanged and (reconcile-action true nil "ab") is :rescheduled.
         v.bindRoot(new clustered_scheduler$reconcile_action());
         // The :dynamic flag in the metadata map does not make a var dynamic on its own, so
         // setDynamic is called first, and binding forms can then give the var per-thread values.
         // The nil root means there is no reporter, so outside when-ready!'s loop failures are
         // logged at error with their trace.
         v = failureReporterVar.setDynamic(true);
         v.setMeta((IPersistentMap)failureReporterMeta);
         v.bindRoot((Object)null);
         v = reportSchedulerFailureVar;
         v.setMeta((IPersistentMap)reportSchedulerFailureMeta);
         // Private. Checks *failure-reporter* on each call, so the same reconcile! logs
         // differently depending on whether it runs inside when-ready!'s loop.
         v.bindRoot(new clustered_scheduler$report_scheduler_failure_BANG_());
         v = reconcileVar;
         v.setMeta((IPersistentMap)reconcileMeta);
         // Catches SchedulerException and returns nil instead of throwing. A consumer scheduling
         // jobs during its own start therefore gets nil rather than an exception that would abort
         // startup, and it must check for nil to notice the failure.
         v.bindRoot(new clustered_scheduler$reconcile_BANG_());
         ((IFn)(new clustered_scheduler$fn__27480())).invoke();
         ((IFn)(new clustered_scheduler$fn__27512())).invoke();
         ((IFn)(new clustered_scheduler$fn__27543())).invoke();
         v = unscheduleClusterVar;
         v.setMeta((IPersistentMap)unscheduleClusterMeta);
         // Returns false both when no job had the key and when the delete failed and was logged. A
         // caller therefore cannot tell those two cases apart from the return value.
         v.bindRoot(new clustered_scheduler$unschedule_cluster());
         v = startSchedulingVar;
         v.setMeta((IPersistentMap)startSchedulingMeta);
         // Returns nil. A register-fn that ends with this call would therefore look like a failure
         // to attempt and be retried, so the register-fn should end with true. Calling it after
         // the scheduler has been shut down throws.
         v.bindRoot(new clustered_scheduler$start_scheduling_BANG_());
         v = defaultInitialBackoffVar;
         v.setMeta((IPersistentMap)defaultInitialBackoffMeta);
         // Base delay of the first retry round when :initial-backoff-ms is left out.
         v.bindRoot(defaultInitialBackoff);
         v = defaultMaxBackoffVar;
         v.setMeta((IPersistentMap)defaultMaxBackoffMeta);
         // Cap on the base delay when :max-backoff-ms is left out. Jitter is added on top of the
         // capped value.
         v.bindRoot(defaultMaxBackoff);
         v = backoffMsVar;
         v.setMeta((IPersistentMap)backoffMsMeta);
         // constrained over PosInt with a further predicate labelled at-most-one-hour, and the doc
         // gives the limit as one hour, that is 3600000 ms. 0 fails PosInt before the second
         // predicate runs.
         v.bindRoot(((IFn)schemaConstrainedVar.getRawRoot()).invoke(posIntVar.getRawRoot(), new clustered_scheduler$fn__27575(), "at-most-one-hour"));
         v = whenReadyOptsVar;
         v.setMeta((IPersistentMap)whenReadyOptsMeta);
         // Both keys are optional, so {} is valid and takes 1000 and 30000. Each value present
         // must be a BackoffMs, so {:initial-backoff-ms 0} fails.
         v.bindRoot(RT.map(new Object[]{((IFn)optionalKeyVar.getRawRoot()).invoke(initialBackoffMsKw), backoffMsVar.getRawRoot(), ((IFn)optionalKeyVar.getRawRoot()).invoke(maxBackoffMsKw), backoffMsVar.getRawRoot()}));
         v = waitersVar;
         v.setMeta((IPersistentMap)waitersMeta);
         // A pred schema over the shape that new-waiters returns. A failed check is reported under
         // the name waiters-registry.
         v.bindRoot(((IFn)schemaPredVar.getRawRoot()).invoke(new clustered_scheduler$fn__27577(), waitersRegistrySymbol));
         v = daemonExecutorVar;
         v.setMeta((IPersistentMap)daemonExecutorMeta);
         // Private. Its single worker thread is a daemon, so a waiter blocked on an unreachable
         // database does not keep the JVM from exiting.
         v.bindRoot(new clustered_scheduler$daemon_executor());
         v = causeChainVar;
         v.setMeta((IPersistentMap)causeChainMeta);
         // Private. The chain is bounded, so an exception whose cause points back at itself cannot
         // make the walk loop forever.
         v.bindRoot(new clustered_scheduler$cause_chain());
         v = interruptedVar;
         v.setMeta((IPersistentMap)interruptedMeta);
         // Private. Counts a wrapped interrupt as an interrupt. A SchedulerException around an
         // SQLException around an InterruptedException is true here, so the loop does not treat it
         // as a database failure to retry.
         v.bindRoot(new clustered_scheduler$interrupted_QMARK_());
         v = rootCauseVar;
         v.setMeta((IPersistentMap)rootCauseMeta);
         // Private. Returns e itself when it has no cause. Together with the message, its class
         // forms the key that attempt uses to decide whether a failure was already traced.
         v.bindRoot(new clustered_scheduler$root_cause());
         v = nextBackoffVar;
         v.setMeta((IPersistentMap)nextBackoffMeta);
         // Private. Doubling with a cap: (next-backoff-ms 8000 30000) is 16000, while
         // (next-backoff-ms 16000 30000) is 30000 and not 32000.
         v.bindRoot(new clustered_scheduler$next_backoff_ms());
         v = jitteredDelayVar;
         v.setMeta((IPersistentMap)jitteredDelayMeta);
         // Private. With up to 25% added, a 30000 ms base sleeps between 30000 and 37500 ms, so
         // nodes that failed at the same moment drift apart over later rounds.
         v.bindRoot(new clustered_scheduler$jittered_delay_ms());
         v = escalateEveryRoundsVar;
         v.setMeta((IPersistentMap)escalateEveryRoundsMeta);
         // Private. Bound to the same boxed 10 as default-thread-count, so a when-ready! call that
         // keeps failing logs at error on every tenth round.
         v.bindRoot(defaultThreadCount);
         v = maxTracedFailuresVar;
         v.setMeta((IPersistentMap)maxTracedFailuresMeta);
         // Private. Holds the Long 20.
         v.bindRoot(maxTracedFailures);
         v = logFailureVar;
         v.setMeta((IPersistentMap)logFailureMeta);
         // Private. Chooses one of three levels: debug once halted, warn with class names once the
         // failure key has already been traced or the site's budget is spent, and otherwise error
         // with a full trace, which uses up one slot of that site's budget.
         v.bindRoot(new clustered_scheduler$log_failure_BANG_());
         v = attemptVar;
         v.setMeta((IPersistentMap)attemptMeta);
         // Private. Turns any Exception from f into nil so the loop retries, but lets Errors
         // through and rethrows interrupts. A wrapped interrupt is rethrown only when halted or
         // when this thread's interrupt flag is set. Otherwise it is treated as an ordinary
         // failure.
         v.bindRoot(new clustered_scheduler$attempt());
         v = waitAndRegisterVar;
         v.setMeta((IPersistentMap)waitAndRegisterMeta);
         // Private. Returns true after register-fn succeeds, or false when the scheduler was shut
         // down or stop? turned true, and it throws InterruptedException if interrupted. The stop
         // and shutdown checks are repeated before registering and before sleeping, so a stop that
         // arrives during a long ready-fn takes effect when that call returns.
         v.bindRoot(new clustered_scheduler$wait_and_register());
         ((IFn)(new clustered_scheduler$fn__27643())).invoke();
         v = stopSchedulerVar;
         v.setMeta((IPersistentMap)stopSchedulerMeta);
         // Defined last, after every var it relies on. It shuts this node's scheduler down and
         // waits for running jobs, but leaves the jobs in the shared store. Pending waiters are
         // interrupted and cancelled first. It returns without waiting for the waiter thread to
         // finish, so a registration may still touch the pool afterwards.
         v.bindRoot(new clustered_scheduler$stop_scheduler());
      } catch (Throwable t) {
         // rethrow$ always throws, so the outer throw is never reached. Its declared return type
         // lets this statement compile as a throw, while checked exceptions such as
         // ClassNotFoundException pass out of load as themselves, without being wrapped.
         throw rethrow$(t);
      }

   }

   /**
    * Part of the field set-up, split across three methods that the static initializer runs in
    * order. RT.var interns each var in its namespace and creates the namespace if needed, so the
    * vars exist but are still unbound until load binds them.
    */
   public static void __init0() {
      inNsVar = (Var)RT.var("clojure.core", "in-ns");
      // The symbol carries the namespace doc as metadata, and nsDocMeta below repeats the same map
      // so load can reset the Namespace's own metadata to it.
      nsSymbol = (AFn)((IObj)Symbol.intern((String)null, "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "doc"), "Standalone engine for the clustered, DB-backed Quartz scheduler. Builds and\n  configures a clustered `JobStoreTX` `Scheduler`, owns the node-local handler\n  registry, and exposes a handle-keyed public API consumers call directly. A\n  `ClusteredScheduler` handle is an ordinary value; independent instances\n  coexist in one JVM."}));
      nsDocMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "doc"), "Standalone engine for the clustered, DB-backed Quartz scheduler. Builds and\n  configures a clustered `JobStoreTX` `Scheduler`, owns the node-local handler\n  registry, and exposes a handle-keyed public API consumers call directly. A\n  `ClusteredScheduler` handle is an ordinary value; independent instances\n  coexist in one JVM."});
      clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      jobClassVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "job-class");
      // The :tag here is the resolved Class object, whereas the function metadata further on tags
      // arguments and results with symbols. Resolving it calls RT.classForName during
      // initialization.
      jobClassMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "tag"), RT.classForName("java.lang.Class"), RT.keyword((String)null, "line"), 37, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "The clustered AOT job class. Resolved by name because its `:gen-class` name\n  carries a hyphen (the `clustered-scheduler` package segment), which is a valid\n  bytecode class name but not a literal Clojure class symbol. `JobBuilder` and\n  the custom `JobFactory` reference this `Class` object."});
      defaultThreadCountVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "default-thread-count");
      defaultThreadCountMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 44, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Worker-thread count used when `:thread-count` is omitted from\n  `create-clustered-scheduler` opts; matches the RAM scheduler's default."});
      // Boxed as a Long, the integer type Clojure uses for this literal, so it passes PosInt when
      // compared with user options.
      defaultThreadCount = 10L;
      defaultMisfireThresholdVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "default-misfire-threshold");
      defaultMisfireThresholdMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 49, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Misfire threshold (ms) used when `:misfire-threshold` is omitted from\n  `create-clustered-scheduler` opts; matches Quartz's own default."});
      // 60000 ms, kept as a Long so it is the same type as user-supplied values that pass PosInt.
      defaultMisfireThreshold = 60000L;
      nonBlankStrVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "NonBlankStr");
      nonBlankStrMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 54, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "A string with at least one non-whitespace character."});
      schemaConstrainedVar = (Var)RT.var("schema.core", "constrained");
      schemaStrVar = (Var)RT.var("schema.core", "Str");
      complementVar = (Var)RT.var("clojure.core", "complement");
      blankPredVar = (Var)RT.var("clojure.string", "blank?");
      posIntVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "PosInt");
      posIntMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 58, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "A positive integer."});
      schemaIntVar = (Var)RT.var("schema.core", "Int");
      posIntPredVar = (Var)RT.var("clojure.core", "pos-int?");
      dataSourceSchemaVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "DataSourceSchema");
      dataSourceSchemaMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 62, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "A `javax.sql.DataSource` instance."});
      schemaPredVar = (Var)RT.var("schema.core", "pred");
      partialVar = (Var)RT.var("clojure.core", "partial");
      instancePredVar = (Var)RT.var("clojure.core", "instance?");
      // Resolved through RT.classForName now. If javax.sql is not available, class initialization
      // fails before load runs.
      dataSourceClass = RT.classForName("javax.sql.DataSource");
      schedulerConfigVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "SchedulerConfig");
      schedulerConfigMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 66, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Schema for the options `create-scheduler` needs from the consuming service.\n  Encodes the value constraints (non-blank instance-name, positive counts, a\n  real DataSource) directly, not just types. `create-scheduler` carries\n  `^:always-validate`, so these hold in production too — where `schema/defn`\n  validation is otherwise off — turning a misconfiguration into a clear schema\n  error at boot rather than an obscure Quartz startup failure."});
      instanceNameKw = (Keyword)RT.keyword((String)null, "instance-name");
      threadCountKw = (Keyword)RT.keyword((String)null, "thread-count");
      misfireThresholdKw = (Keyword)RT.keyword((String)null, "misfire-threshold");
      dataSourceKw = (Keyword)RT.keyword((String)null, "data-source");
      canonicalStrVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "canonical-str");
      // :private true marks canonical-str as internal to the namespace. The var still exists and
      // can be reached through its full var name.
      canonicalStrMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "x"))})), RT.keyword((String)null, "doc"), "Deterministic string rendering of an EDN value: map keys are recursively\n  sorted (by their printed form) so a large map's key order cannot perturb the\n  fingerprint and cause spurious reschedules on every boot.\n\n  Note: maps, sets, and sequentials all render through vectors, so distinct EDN\n  container shapes for the same value (e.g. `{:a 1}` vs `[[:a 1]]`) are not\n  distinguished. This is harmless because a fingerprint is only ever compared to\n  the stored fingerprint for the *same* `:key`, and a given job's `:data` shape\n  is stable across registrations; collisions across unrelated keys never matter.", RT.keyword((String)null, "line"), 78, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      computeFingerprintVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "compute-fingerprint");
      computeFingerprintMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "handler-key"), Symbol.intern((String)null, "data"), Symbol.intern((String)null, "schedule-expr"), Symbol.intern((String)null, "misfire"))})), RT.keyword((String)null, "doc"), "Returns a deterministic SHA-256 hex digest over the handler key, the\n  canonicalized `:data`, the schedule expression (`schedule-expr` is the cron\n  string — or `\"<cron>@<tz-id>\"` when a timezone is folded in — the\n  interval-ms, or the one-shot fire time in epoch millis), and the resolved\n  `:misfire` policy keyword (every caller passes the policy with its per-schedule\n  default already applied, so this is never nil at the call sites).\n\n  The fields are wrapped in a vector before printing so they are unambiguously\n  delimited — without this, a bare-scalar `:data` and a numeric `schedule-expr`\n  could merge (e.g. data 1 + expr 23 vs data 12 + expr 3), colliding two\n  distinct definitions onto one fingerprint.\n\n  Equality is by printed EDN form, not numeric value (so `1` and `1.0` differ).\n\n  `:misfire` is part of the identity so re-registering a key with a changed\n  misfire policy reconciles as a change and the trigger is rebuilt to apply it.\n  `:start-at` is intentionally excluded: it cannot take effect on an\n  already-created durable trigger, and an offset-from-now value would differ on\n  every boot, forcing a spurious reschedule that resets accumulated fire state.", RT.keyword((String)null, "line"), 98, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      newRegistryVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "new-registry");
      newRegistryMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "doc"), "Returns a fresh, empty handler registry: an atom mapping handler keyword →\n  node-local handler function.", RT.keyword((String)null, "line"), 122, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      registerHandlerVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "register-handler!");
      registerHandlerMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "registry")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "handle")}), Symbol.intern((String)null, "handler-key"), Symbol.intern((String)null, "f"))})), RT.keyword((String)null, "doc"), "Registers `f` under `handler-key` in the handle's node-local registry.\n  `handler-key` must be a keyword and `f` must be callable. A later\n  registration for the same key overwrites the earlier one. Returns the\n  handle, so registrations can be threaded.", RT.keyword((String)null, "line"), 128, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      buildJobInstanceVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "build-job-instance");
      buildJobInstanceMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "registry"))})), RT.keyword((String)null, "doc"), "Constructs a clustered AOT job instance with `registry` injected into its\n  state. Extracted from `job-factory` so the injection is unit-testable without\n  a Quartz `TriggerFiredBundle`.", RT.keyword((String)null, "line"), 144, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      jobFactoryVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "job-factory");
      jobFactoryMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern((String)null, "registry"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "org.quartz.spi.JobFactory")}))})), RT.keyword((String)null, "doc"), "Returns a Quartz `JobFactory` that, at fire time, constructs the clustered\n  AOT job and injects `registry` so the job resolves its handler locally. The\n  factory is class-agnostic by design: only the clustered AOT job is ever\n  scheduled, and the generic newInstance path could not inject the registry, so\n  the fired bundle is intentionally ignored.", RT.keyword((String)null, "line"), 153, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      connectionProviderVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "connection-provider");
      connectionProviderMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "data-source")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "DataSource")})))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "org.quartz.utils.ConnectionProvider")}))})), RT.keyword((String)null, "doc"), "A Quartz `ConnectionProvider` that hands out connections from the consumer's\n  `data-source`. `shutdown` is a no-op: the consuming service owns the pool and\n  closes it on its own `stop`; the scheduler must never close a pool it borrows.", RT.keyword((String)null, "line"), 164, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      createClusteredSchedulerOptsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "CreateClusteredSchedulerOpts");
      createClusteredSchedulerOptsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 220, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Schema for `create-clustered-scheduler` opts. `:data-source` and\n  `:instance-name` are required (no default — every node of a service must share\n  one stable instance-name to cluster, and a default would let two unrelated\n  services silently collide). `:thread-count` and `:misfire-threshold` are\n  optional and default when omitted. `create-clustered-scheduler` carries\n  `^:always-validate`, so a bad option is a clear schema error at construction."});
      optionalKeyVar = (Var)RT.var("schema.core", "optional-key");
      newWaitersVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "new-waiters");
      newWaitersMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "doc"), "The registry of pending `when-ready!` waiters that a handle carries in its\n  `:waiters` field: whether the handle has been stopped, and the set of in-flight\n  waiter Futures. One atom holds both so `when-ready!` and `stop-scheduler` agree\n  atomically on whether a new waiter may still be admitted.", RT.keyword((String)null, "line"), 234, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      applyCronMisfireVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "apply-cron-misfire");
      applyCronMisfireMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "b")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "CronScheduleBuilder")})), Symbol.intern((String)null, "misfire"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "org.quartz.CronScheduleBuilder")}))})), RT.keyword((String)null, "doc"), "Applies the misfire instruction named by `misfire` (a keyword) to a\n  `CronScheduleBuilder`, returning the builder. Supported keywords:\n  `:ignore`, `:do-nothing`, `:fire-and-proceed`. Throws\n  `IllegalArgumentException` on an unsupported keyword.", RT.keyword((String)null, "line"), 279, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      applySimpleMisfireVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "apply-simple-misfire");
      applySimpleMisfireMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "b")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "SimpleScheduleBuilder")})), Symbol.intern((String)null, "misfire"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "org.quartz.SimpleScheduleBuilder")}))})), RT.keyword((String)null, "doc"), "Applies the misfire instruction named by `misfire` (a keyword) to a\n  `SimpleScheduleBuilder`, returning the builder. Supported keywords:\n  `:ignore`, `:fire-now`, `:next-with-existing-count`,\n  `:next-with-remaining-count`, `:now-with-existing-count`,\n  `:now-with-remaining-count`. Throws `IllegalArgumentException` on an\n  unsupported keyword.", RT.keyword((String)null, "line"), 292, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      keyVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "Key");
      keyMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 320, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "A caller-supplied stable job key: a keyword or a non-blank string."});
      condPreVar = (Var)RT.var("schema.core", "cond-pre");
      keywordSchemaVar = (Var)RT.var("schema.core", "Keyword");
      startAtVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "StartAt");
   }

   /**
    * Continues the field set-up from StartAt's metadata through BackoffMs. It runs after __init0,
    * whose fields StartAt's var relies on in load.
    */
   public static void __init1() {
      startAtMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 324, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Optional first-fire time: an absolute java.util.Date, or an integer number of\n  milliseconds offset from creation time."});
      // One Class object shared by StartAt and OnceOpts' :at check, so both test against the same
      // java.util.Date.
      dateClass = RT.classForName("java.util.Date");
      baseOptsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "BaseOpts");
      baseOptsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 329, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      keyKw = (Keyword)RT.keyword((String)null, "key");
      handlerKw = (Keyword)RT.keyword((String)null, "handler");
      dataKw = (Keyword)RT.keyword((String)null, "data");
      anySchemaVar = (Var)RT.var("schema.core", "Any");
      timeZoneSchemaVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "TimeZoneSchema");
      timeZoneSchemaMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 334, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "A `java.util.TimeZone` instance. Consumers use `TimeZone/getTimeZone` to\n  obtain one; note that `getTimeZone` silently returns GMT for unrecognised IDs\n  rather than throwing, so callers should validate the id before construction."});
      timeZoneClass = RT.classForName("java.util.TimeZone");
      cronOptsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "CronOpts");
      cronOptsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 340, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      assocVar = (Var)RT.var("clojure.core", "assoc");
      cronKw = (Keyword)RT.keyword((String)null, "cron");
      misfireKw = (Keyword)RT.keyword((String)null, "misfire");
      schemaEnumVar = (Var)RT.var("schema.core", "enum");
      ignoreKw = (Keyword)RT.keyword((String)null, "ignore");
      doNothingKw = (Keyword)RT.keyword((String)null, "do-nothing");
      fireAndProceedKw = (Keyword)RT.keyword((String)null, "fire-and-proceed");
      startAtKw = (Keyword)RT.keyword((String)null, "start-at");
      timeZoneKw = (Keyword)RT.keyword((String)null, "time-zone");
      intervalOptsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "IntervalOpts");
      intervalOptsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 347, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      intervalMsKw = (Keyword)RT.keyword((String)null, "interval-ms");
      fireNowKw = (Keyword)RT.keyword((String)null, "fire-now");
      nextWithExistingCountKw = (Keyword)RT.keyword((String)null, "next-with-existing-count");
      nextWithRemainingCountKw = (Keyword)RT.keyword((String)null, "next-with-remaining-count");
      nowWithExistingCountKw = (Keyword)RT.keyword((String)null, "now-with-existing-count");
      nowWithRemainingCountKw = (Keyword)RT.keyword((String)null, "now-with-remaining-count");
      onceOptsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "OnceOpts");
      onceOptsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 355, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      atKw = (Keyword)RT.keyword((String)null, "at");
      reconcileResultVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "ReconcileResult");
      reconcileResultMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 364, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "The outcome of a reconcile-on-change scheduling call."});
      createdKw = (Keyword)RT.keyword((String)null, "created");
      unchangedKw = (Keyword)RT.keyword((String)null, "unchanged");
      rescheduledKw = (Keyword)RT.keyword((String)null, "rescheduled");
      jobKeyCtorVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "->job-key");
      jobKeyCtorMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern((String)null, "key"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "org.quartz.JobKey")}))})), RT.keyword((String)null, "doc"), "Derives a deterministic `org.quartz.JobKey` from a caller-supplied `key`. A\n  keyword uses its full namespaced form (so two handlers can't collide on a bare\n  name); a string is used verbatim. Default Quartz group — one store per service.", RT.keyword((String)null, "line"), 368, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      triggerKeyCtorVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "->trigger-key");
      triggerKeyCtorMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "job-key")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "JobKey")})))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "org.quartz.TriggerKey")}))})), RT.keyword((String)null, "doc"), "The `org.quartz.TriggerKey` paired with a job, sharing the job key's name.", RT.keyword((String)null, "line"), 375, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      buildJobDetailVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "build-job-detail");
      buildJobDetailMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "job-key")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "JobKey")})), Symbol.intern((String)null, "handler-key"), Symbol.intern((String)null, "data"), Symbol.intern((String)null, "fingerprint"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "org.quartz.JobDetail")}))})), RT.keyword((String)null, "doc"), "Builds a `JobDetail` for the clustered AOT job, identified by `job-key`, whose\n  `JobDataMap` carries the serialized handler/data (the job ns's\n  `serialize-job-data`) plus the reconcile `fingerprint` as a third string entry.\n  All entries are strings, satisfying the scheduler's `useProperties=true`.", RT.keyword((String)null, "line"), 380, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      startAtToDateVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "start-at->date");
      startAtToDateMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern((String)null, "start-at"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "java.util.Date")}))})), RT.keyword((String)null, "doc"), "Resolves a `:start-at` opt to a `java.util.Date`: an absolute Date passes\n  through; an integer is treated as a millisecond offset from now. nil → nil.", RT.keyword((String)null, "line"), 397, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      buildTriggerVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "build-trigger");
      buildTriggerMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "job-key")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "JobKey")})), Symbol.intern((String)null, "schedule-builder"), Symbol.intern((String)null, "start-at"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "org.quartz.Trigger")}))})), RT.keyword((String)null, "doc"), "Builds a recurring `Trigger` for `job-key` from a configured schedule builder,\n  applying an optional `:start-at` first-fire time. With no `:start-at`, Quartz\n  starts the trigger at the current time.", RT.keyword((String)null, "line"), 406, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      reconcileActionVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "reconcile-action");
      reconcileActionMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "exists?"), Symbol.intern((String)null, "stored-fp"), Symbol.intern((String)null, "new-fp"))})), RT.keyword((String)null, "doc"), "Pure reconcile-on-change decision. Given whether the job key already exists,\n  the fingerprint stored on the existing job (or nil), and the newly computed\n  fingerprint, returns `:created`, `:unchanged`, or `:rescheduled`. A present\n  key with no stored fingerprint is treated as a change so the job is rebuilt\n  with one.", RT.keyword((String)null, "line"), 418, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      // The var name follows the earmuff convention for a dynamic var, and its metadata marks it
      // dynamic. load still calls setDynamic, because the metadata alone does not enable thread
      // binding.
      failureReporterVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "*failure-reporter*");
      failureReporterMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "dynamic"), Boolean.TRUE, RT.keyword((String)null, "line"), 430, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "When bound (by `when-ready!`'s retry loop), a two-argument function\n  `(fn [exception message])` that receives a `SchedulerException` caught by\n  `reconcile!` or `unschedule-cluster` instead of those functions logging a stack\n  trace themselves. It lets the loop apply its per-site trace budget to failures\n  that these functions would otherwise log, one full trace per call, every round."});
      reportSchedulerFailureVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "report-scheduler-failure!");
      reportSchedulerFailureMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "e"), Symbol.intern((String)null, "message"))})), RT.keyword((String)null, "doc"), "Logs a `SchedulerException` caught by `reconcile!` or `unschedule-cluster`:\n  at error with its trace by default, or through `*failure-reporter*` when bound.", RT.keyword((String)null, "line"), 438, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      reconcileVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "reconcile!");
      reconcileMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "scheduler")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Scheduler")})), ((IObj)Symbol.intern((String)null, "job-key")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "JobKey")})), ((IObj)Symbol.intern((String)null, "detail")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "JobDetail")})), ((IObj)Symbol.intern((String)null, "trigger")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Trigger")})), Symbol.intern((String)null, "new-fp"))})), RT.keyword((String)null, "doc"), "Idempotently installs `detail`+`trigger` for `job-key` according to\n  `reconcile-action`:\n  - `:created`     → schedule the job, log at info.\n  - `:unchanged`   → no-op, preserving accumulated fire history / next-fire time.\n  - `:rescheduled` → atomically replace the job and its trigger in a single\n                     store operation (resetting fire history is correct for a\n                     changed definition), log the change at info.\n  Returns the action keyword, or `nil` if the operation failed (e.g. the\n  scheduler is already shut down or its store is unreachable). Mirroring the\n  node-local scheduler, a `SchedulerException` is logged and not propagated, so\n  a consumer scheduling during its own `start` cannot abort the TK startup wave.", RT.keyword((String)null, "line"), 446, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      unscheduleClusterVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "unschedule-cluster");
      unscheduleClusterMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "scheduler"))}), Symbol.intern((String)null, "key"))})), RT.keyword((String)null, "doc"), "Deletes the durable job previously scheduled under `key` from the shared\n  store. `key` is the same caller-supplied value passed as `:key`. Returns true\n  if a job was found and deleted, false otherwise — including the case where the\n  delete failed because the scheduler is shut down or its store is unreachable.\n  Mirroring `reconcile!`, a `SchedulerException` is logged and not propagated.", RT.keyword((String)null, "line"), 574, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      startSchedulingVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "start-scheduling!");
      startSchedulingMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "scheduler"))}))})), RT.keyword((String)null, "doc"), "Flips the handle's scheduler out of Quartz standby and begins firing\n  triggers. Called by the consuming service after all dependents have\n  registered handlers and run their reconcile. Returns nil. Quartz treats a\n  repeated start after a successful one as a resume (harmless unless you\n  deliberately put the scheduler in standby); calling it after the scheduler\n  was shut down throws.\n\n  Prefer calling it from the `register-fn` passed to `when-ready!`, so Quartz\n  does not start recovering and firing against the store until the database is\n  reachable. Because it returns nil, end that `register-fn` with `true`.", RT.keyword((String)null, "line"), 592, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      defaultInitialBackoffVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "default-initial-backoff-ms");
      defaultInitialBackoffMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 606, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "First retry delay (ms) for `when-ready!` when `:initial-backoff-ms` is omitted."});
      // The Long 1000, the first base delay of a when-ready! loop.
      defaultInitialBackoff = 1000L;
      defaultMaxBackoffVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "default-max-backoff-ms");
      defaultMaxBackoffMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 610, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Cap (ms) on the `when-ready!` base retry delay when `:max-backoff-ms` is\n  omitted. Jitter adds up to 25% on top of the capped delay."});
      // The Long 30000, which is also the doubling step at which the 16000 base is capped.
      defaultMaxBackoff = 30000L;
      backoffMsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "BackoffMs");
      backoffMsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 615, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "A retry delay in milliseconds: positive and at most one hour."});
   }

   /**
    * Final part of the field set-up, covering WhenReadyOpts through stop-scheduler. The static
    * initializer runs it before load, which reads these fields near its end.
    */
   public static void __init2() {
      whenReadyOptsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "WhenReadyOpts");
      whenReadyOptsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 619, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Schema for the optional `when-ready!` tunables."});
      initialBackoffMsKw = (Keyword)RT.keyword((String)null, "initial-backoff-ms");
      maxBackoffMsKw = (Keyword)RT.keyword((String)null, "max-backoff-ms");
      waitersVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "Waiters");
      waitersMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "line"), 624, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Schema for a handle's `:waiters` registry as built by `new-waiters`."});
      // An unqualified symbol used only as the display name of the Waiters predicate.
      waitersRegistrySymbol = (AFn)Symbol.intern((String)null, "waiters-registry");
      daemonExecutorVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "daemon-executor");
      daemonExecutorMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create()).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "java.util.concurrent.ExecutorService")}))})), RT.keyword((String)null, "doc"), "A single-thread executor whose thread is a daemon, so a waiter stuck on an\n  unreachable database can never keep the JVM alive.", RT.keyword((String)null, "line"), 633, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      causeChainVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "cause-chain");
      causeChainMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "e")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Throwable")})))})), RT.keyword((String)null, "doc"), "`e` followed by its causes, outermost first. Bounded, so a cyclic cause chain\n  cannot loop forever.", RT.keyword((String)null, "line"), 643, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      interruptedVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "interrupted?");
      interruptedMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "e")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Throwable")})))})), RT.keyword((String)null, "doc"), "True if `e` is, or was caused by, an InterruptedException. Connection pools\n  and Quartz routinely wrap an interrupt in an SQLException or SchedulerException,\n  which would otherwise look like an ordinary failure to retry.", RT.keyword((String)null, "line"), 649, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      rootCauseVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "root-cause");
      rootCauseMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "e")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Throwable")})))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "java.lang.Throwable")}))})), RT.keyword((String)null, "doc"), "The innermost cause of `e`, or `e` itself.", RT.keyword((String)null, "line"), 656, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      nextBackoffVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "next-backoff-ms");
      nextBackoffMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "backoff-ms"), Symbol.intern((String)null, "max-backoff-ms"))})), RT.keyword((String)null, "doc"), "The base delay for the round after one that waited `backoff-ms`: doubled, but\n  never above `max-backoff-ms`.", RT.keyword((String)null, "line"), 661, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      jitteredDelayVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "jittered-delay-ms");
      jitteredDelayMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "backoff-ms"))})), RT.keyword((String)null, "doc"), "`backoff-ms` plus up to 25% random jitter. It keeps the nodes of a cluster,\n  and the services sharing a database, from retrying in lockstep against a\n  database that is just recovering.", RT.keyword((String)null, "line"), 667, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      escalateEveryRoundsVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "escalate-every-rounds");
      escalateEveryRoundsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), 674, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "A `when-ready!` that is still failing logs an error every this many rounds."});
      maxTracedFailuresVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "max-traced-failures");
      maxTracedFailuresMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), 678, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj", RT.keyword((String)null, "doc"), "Most distinct failures `attempt` logs with a stack trace per call site (`ready-fn`\n  and `register-fn` each get this many) per `when-ready!` call."});
      // The Long 20, applied separately to the ready site and the register site.
      maxTracedFailures = 20L;
      logFailureVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "log-failure!");
      logFailureMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "e"), Symbol.intern((String)null, "failure-msg"), Symbol.intern((String)null, "site"), Symbol.intern((String)null, "traced"), Symbol.intern((String)null, "halt?"))})), RT.keyword((String)null, "doc"), "Logs the exception `e` that `f` failed with at `site` (see `attempt`), under\n  `failure-msg`: at debug after a halt; at warn as class names once the failure\n  was already traced or the per-site budget is spent; otherwise at error with its\n  trace, which uses a slot in the budget.", RT.keyword((String)null, "line"), 683, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      attemptVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "attempt");
      attemptMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "f"), Symbol.intern((String)null, "failure-msg"), Symbol.intern((String)null, "site"), Symbol.intern((String)null, "traced"), Symbol.intern((String)null, "halt?"))})), RT.keyword((String)null, "doc"), "Calls `f` and returns its result; `site` (`:ready` or `:register`) names the\n  call site. A failure is reported as `nil` so the caller retries.\n\n  A thrown exception is logged (`failure-msg`) at error, with its full stack\n  trace, the first time `site` fails with a given root-cause class and message\n  (`traced` is a volatile set of those keys, capped per site so a message that\n  changes every round cannot flood the log, and so noise from one site cannot use\n  up the budget of the other). After that it is logged at warn as the\n  exception and root-cause class names only. That keeps a long outage from\n  filling the log with identical traces and keeps the connection details that\n  JDBC messages often carry out of a repeating line, while still tracing a\n  different call site or a new kind of failure (say a bug in `register-fn`\n  that only shows once the database is back).\n\n  A falsey result is not an exception, so it is warned about once per site. For\n  `register-fn` it usually means a forgotten trailing `true` after\n  `start-scheduling!`, which would otherwise retry silently. For `ready-fn` it is\n  normal (`block-until-ready` returns false on timeout) and the warning only\n  says why registration is not happening yet. A failure after a halt is logged\n  at debug only, with its trace.\n\n  Interruption is not a failure: it is how `stop-scheduler` cancels a waiter, so\n  it propagates. One that arrives wrapped in another exception is rethrown as a\n  new InterruptedException whose cause is the wrapper, but only when `halt?`\n  (the handle is stopped, the waiter's Future was cancelled, or the scheduler\n  is shut down) or this thread's interrupt flag is set; a wrapped interrupt from\n  anywhere else (say a pool's internal thread) is an ordinary failure and is\n  retried.\n\n  The broad `Exception` catch is deliberate: `f` is consumer code (a pool wait\n  or a batch of Quartz calls) and any exception from it means not ready yet.\n  Errors are not caught here; `when-ready!` logs them at the waiter boundary.\n\n  `schedule-cluster-*` and `unschedule-cluster` catch and log their own\n  `SchedulerException`; while `f` runs, `*failure-reporter*` routes those through\n  the same budget, so a register-fn that calls them cannot log a trace per call.", RT.keyword((String)null, "line"), 709, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      waitAndRegisterVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "wait-and-register");
      waitAndRegisterMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "scheduler")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Scheduler")})), Symbol.intern((String)null, "stop?"), Symbol.intern((String)null, "ready-fn"), Symbol.intern((String)null, "register-fn"), Symbol.intern((String)null, "initial-backoff-ms"), Symbol.intern((String)null, "max-backoff-ms"))})), RT.keyword((String)null, "doc"), "The `when-ready!` loop. Returns true once `register-fn` succeeds, or false if\n  the scheduler was shut down or `stop?` (a zero-arity predicate: the handle is\n  stopped or the waiter's Future was cancelled) became true first. Throws\n  InterruptedException if the waiter is interrupted. The shutdown and stop checks\n  run at the top of each round and again before registering and before sleeping,\n  so a stop during a long `ready-fn` is noticed once it returns, and a failure\n  after a shutdown or stop is logged at debug only. `stop-scheduler` also\n  interrupts the waiter to cut that short.", RT.keyword((String)null, "line"), 767, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
      stopSchedulerVar = (Var)RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "stop-scheduler");
      stopSchedulerMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "scheduler"), Symbol.intern((String)null, "waiters"))}))})), RT.keyword((String)null, "doc"), "Stands this node's clustered scheduler down (`scheduler.shutdown()`, waiting\n  for running jobs to complete) without deleting any jobs from the shared store.\n  Contrast with the RAM scheduler, which deletes all jobs on stop. Has no effect\n  if already shut down, though it still stops the handle admitting waiters and\n  cancels pending ones. Non-throwing: a `SchedulerException` during shutdown is\n  logged and swallowed so it cannot abort the rest of the TK shutdown wave.\n\n  A pending `when-ready!` waiter is interrupted and cancelled first, so it\n  cannot delay shutdown on an unreachable database, and the handle stops\n  admitting new ones. A registration that was already running when the stop\n  arrived can still log a failed reconcile as it is cut short. Stop does not wait\n  for the waiter thread to exit, and the cancelled Future reports done at once,\n  so a registration still unwinding may touch the consumer's pool after this\n  returns; signal from your own `register-fn` (a promise delivered in a\n  `finally`) if you must wait before closing the pool. A handle without a valid\n  `:waiters` registry (for example one built by `map->ClusteredScheduler` in a\n  test) is tolerated.", RT.keyword((String)null, "line"), 954, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/trapperkeeper/services/clustered_scheduler/clustered_scheduler.clj"});
   }

   static {
      // The three field set-up methods must all finish before load, because load reads every field
      // and a field not yet assigned would be null.
      __init0();
      __init1();
      __init2();
      // Pushes thread bindings, including *ns* and a class loader taken from this class's own
      // loader, so that in-ns can set *ns* and class lookups during load use that loader.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.trapperkeeper.services.clustered_scheduler.clustered_scheduler__init").getClassLoader());
      try {
         // Runs while the bindings pushed above are in place. A failure here propagates out of
         // class initialization.
         load();
      } finally {
         // Pops the bindings in finally, so they are removed whether load completes or throws.
         Var.popThreadBindings();
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast compiles to no check, so any Throwable, checked or not, is thrown as
      // is, without the method having to declare it.
      throw (T)thrown;
   }
}
