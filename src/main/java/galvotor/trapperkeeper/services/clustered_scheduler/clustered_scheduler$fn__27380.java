/*
 * Installs create-clustered-scheduler, which validates its options, fills in defaults and builds a
 * Quartz scheduler through create-scheduler. It then points that scheduler's job factory at a new
 * registry. The same registry object goes into the returned ClusteredScheduler record beside a
 * fresh waiters value, so the jobs the factory builds and the handle share one registry.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

import org.quartz.Scheduler;
import org.quartz.spi.JobFactory;

/**
 * Defines create-clustered-scheduler.
 */
public final class clustered_scheduler$fn__27380 extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var createClusteredSchedulerVar = RT.var(NS, "create-clustered-scheduler");
   public static final Var optsSchemaVar = RT.var(NS, "CreateClusteredSchedulerOpts");
   public static final Var createSchedulerVar = RT.var(NS, "create-scheduler");
   public static final Var newRegistryVar = RT.var(NS, "new-registry");
   public static final Var newWaitersVar = RT.var(NS, "new-waiters");
   public static final Var jobFactoryVar = RT.var(NS, "job-factory");
   public static final Var defaultThreadCountVar = RT.var(NS, "default-thread-count");
   public static final Var defaultMisfireThresholdVar = RT.var(NS, "default-misfire-threshold");
   public static final Var recordCtorVar = RT.var(NS, "->ClusteredScheduler");
   public static final Var validateVar = RT.var("schema.core", "validate");
   public static final Keyword instanceNameKw = RT.keyword(null, "instance-name");
   public static final Keyword threadCountKw = RT.keyword(null, "thread-count");
   public static final Keyword misfireThresholdKw = RT.keyword(null, "misfire-threshold");
   public static final Keyword dataSourceKw = RT.keyword(null, "data-source");

   public Object invoke() {
      createClusteredSchedulerVar.setMeta(RT.map(
            RT.keyword(null, "always-validate"), Boolean.TRUE,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern("opts")))),
            RT.keyword(null, "doc"), "Builds a clustered scheduler handle from `opts` (CreateClusteredSchedulerOpts):\n  a `ClusteredScheduler` of `:scheduler` (in standby, its jobs built with the\n  handle's registry), `:registry` and `:waiters`. `:thread-count` and\n  `:misfire-threshold` default to `default-thread-count` and\n  `default-misfire-threshold`."));
      createClusteredSchedulerVar.bindRoot(new AFunction() {
         public Object invoke(Object opts) {
            ((IFn)validateVar.getRawRoot()).invoke(optsSchemaVar.getRawRoot(), opts);
            // Validation has already run. RT.get falls back to the default only when the key is
            // absent, so a missing :thread-count becomes default-thread-count, while a present
            // value, even nil, is passed on unchanged.
            Object threadCount = RT.get(opts, threadCountKw, defaultThreadCountVar.getRawRoot());
            Object misfireThreshold = RT.get(opts, misfireThresholdKw, defaultMisfireThresholdVar.getRawRoot());
            // create-scheduler receives only these four keys; any other entries in opts are
            // dropped here.
            Scheduler scheduler = (Scheduler)((IFn)createSchedulerVar.getRawRoot()).invoke(RT.mapUniqueKeys(
                  instanceNameKw, RT.get(opts, instanceNameKw), threadCountKw, threadCount,
                  misfireThresholdKw, misfireThreshold, dataSourceKw, RT.get(opts, dataSourceKw)));
            // There is one registry per handle: the job factory captures it and the record stores
            // it, so both refer to the same object.
            Object registry = ((IFn)newRegistryVar.getRawRoot()).invoke();
            try {
               // setJobFactory declares the checked SchedulerException, and sneakyThrow rethrows
               // it unwrapped, so callers see the exception Quartz raised.
               scheduler.setJobFactory((JobFactory)((IFn)jobFactoryVar.getRawRoot()).invoke(registry));
            } catch (Exception e) {
               throw clojure.lang.Util.sneakyThrow(e);
            }
            // The arguments follow the record's field order, and a new waiters value is made for
            // each handle.
            return ((IFn)recordCtorVar.getRawRoot()).invoke(scheduler, registry, ((IFn)newWaitersVar.getRawRoot()).invoke());
         }
      });
      // Returns the var itself once its root is bound.
      return createClusteredSchedulerVar;
   }
}
