/*
 * Installs schedule-cluster-interval, which builds a Quartz simple schedule that repeats forever
 * at a fixed millisecond interval, applies the misfire policy and hands off to schedule-cluster!.
 * It takes the same handle and options shape as the cron and once entry points.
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

import org.quartz.SimpleScheduleBuilder;

/**
 * Defines schedule-cluster-interval.
 */
public final class clustered_scheduler$fn__27512 extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var scheduleClusterIntervalVar = RT.var(NS, "schedule-cluster-interval");
   public static final Var intervalOptsVar = RT.var(NS, "IntervalOpts");
   public static final Var applySimpleMisfireVar = RT.var(NS, "apply-simple-misfire");
   public static final Var scheduleClusterVar = RT.var(NS, "schedule-cluster!");
   public static final Var validateVar = RT.var("schema.core", "validate");
   public static final Keyword intervalMsKw = RT.keyword(null, "interval-ms");
   public static final Keyword misfireKw = RT.keyword(null, "misfire");
   public static final Keyword startAtKw = RT.keyword(null, "start-at");
   public static final Keyword nextWithRemainingCountKw = RT.keyword(null, "next-with-remaining-count");

   public Object invoke() {
      scheduleClusterIntervalVar.setMeta(RT.map(
            RT.keyword(null, "always-validate"), Boolean.TRUE,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern("handle"), Symbol.intern("opts")))),
            RT.keyword(null, "doc"), "Stores, reconcile-on-change, a durable job under `(:key opts)`\n  (IntervalOpts) that calls the `:handler` with `:data` every `:interval-ms`,\n  forever, from `:start-at` or now. `:misfire` defaults to\n  `:next-with-remaining-count`. Returns the ReconcileResult, or nil when the\n  store operation failed."));
      scheduleClusterIntervalVar.bindRoot(new AFunction() {
         public Object invoke(Object handle, Object opts) {
            ((IFn)validateVar.getRawRoot()).invoke(intervalOptsVar.getRawRoot(), opts);
            // The raw value is kept for the fingerprint; only the builder receives it converted to
            // a long.
            Object intervalMs = RT.get(opts, intervalMsKw);
            // Defaults to :next-with-remaining-count when :misfire is absent, and the resolved
            // keyword is what gets fingerprinted.
            Object misfire = RT.get(opts, misfireKw, nextWithRemainingCountKw);
            Object builder = ((IFn)applySimpleMisfireVar.getRawRoot()).invoke(
                  SimpleScheduleBuilder.simpleSchedule().withIntervalInMilliseconds(RT.longCast(intervalMs)).repeatForever(), misfire);
            // The interval itself serves as the schedule expression, so changing :interval-ms from
            // 60000 to 30000 changes the fingerprint; :start-at is passed through and may be nil.
            return ((IFn)scheduleClusterVar.getRawRoot()).invoke(handle, opts, intervalMs, misfire, builder, RT.get(opts, startAtKw));
         }
      });
      return scheduleClusterIntervalVar;
   }
}
