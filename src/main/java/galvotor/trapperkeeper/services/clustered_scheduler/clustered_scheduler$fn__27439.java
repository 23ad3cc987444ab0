/*
 * Installs the private schedule-cluster!, the step that the cron, interval and once entry points
 * all hand off to. From the options it derives a job key and fingerprints the handler, data,
 * schedule expression and misfire policy. It then builds a job detail and a trigger and passes all
 * of them, with the handle's scheduler, to reconcile!.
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

/**
 * Defines the private schedule-cluster!, the flow schedule-cluster-cron, -interval and -once
 * share.
 */
public final class clustered_scheduler$fn__27439 extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var scheduleClusterVar = RT.var(NS, "schedule-cluster!");
   public static final Var jobKeyVar = RT.var(NS, "->job-key");
   public static final Var computeFingerprintVar = RT.var(NS, "compute-fingerprint");
   public static final Var buildJobDetailVar = RT.var(NS, "build-job-detail");
   public static final Var buildTriggerVar = RT.var(NS, "build-trigger");
   public static final Var reconcileVar = RT.var(NS, "reconcile!");
   public static final Keyword schedulerKw = RT.keyword(null, "scheduler");
   public static final Keyword keyKw = RT.keyword(null, "key");
   public static final Keyword handlerKw = RT.keyword(null, "handler");
   public static final Keyword dataKw = RT.keyword(null, "data");

   public Object invoke() {
      scheduleClusterVar.setMeta(RT.map(
            RT.keyword(null, "private"), Boolean.TRUE,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern("handle"), Symbol.intern("opts"), Symbol.intern("schedule-expr"), Symbol.intern("misfire"), Symbol.intern("schedule-builder"), Symbol.intern("start-at")))),
            RT.keyword(null, "doc"), "Reconciles the durable job for\n  `(:key opts)` with a trigger on `schedule-builder` from `start-at`,\n  fingerprinted by handler, data, `schedule-expr` and `misfire`. Returns the\n  ReconcileResult, or nil when the store operation failed."));
      scheduleClusterVar.bindRoot(new AFunction() {
         public Object invoke(Object handle, Object opts, Object scheduleExpr, Object misfire, Object scheduleBuilder, Object startAt) {
            // The same job key names both the job detail and its trigger.
            Object jobKey = ((IFn)jobKeyVar.getRawRoot()).invoke(RT.get(opts, keyKw));
            Object handler = RT.get(opts, handlerKw);
            Object data = RT.get(opts, dataKw);
            // Only these four values feed the fingerprint; start-at and the key do not, so two
            // calls that differ only in :start-at produce the same fingerprint.
            Object fingerprint = ((IFn)computeFingerprintVar.getRawRoot()).invoke(handler, data, scheduleExpr, misfire);
            // The fingerprint is embedded in the job detail as well as handed to reconcile!
            // separately.
            Object detail = ((IFn)buildJobDetailVar.getRawRoot()).invoke(jobKey, handler, data, fingerprint);
            // scheduleBuilder already carries the misfire policy the caller applied; startAt may
            // be nil when the caller supplied none.
            Object trigger = ((IFn)buildTriggerVar.getRawRoot()).invoke(jobKey, scheduleBuilder, startAt);
            // The scheduler is read from the handle by keyword, which works on the
            // ClusteredScheduler record's field; reconcile!'s result is returned unchanged.
            return ((IFn)reconcileVar.getRawRoot()).invoke(RT.get(handle, schedulerKw), jobKey, detail, trigger, fingerprint);
         }
      });
      return scheduleClusterVar;
   }
}
