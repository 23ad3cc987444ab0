/*
 * Installs schedule-cluster-once, which schedules a single firing at the Date in :at. It gives
 * schedule-cluster! a non-repeating simple schedule that starts at that Date. The epoch
 * milliseconds of :at serve as the schedule expression for the fingerprint.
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
import java.util.Date;

import org.quartz.SimpleScheduleBuilder;

/**
 * Defines schedule-cluster-once.
 */
public final class clustered_scheduler$fn__27543 extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var scheduleClusterOnceVar = RT.var(NS, "schedule-cluster-once");
   public static final Var onceOptsVar = RT.var(NS, "OnceOpts");
   public static final Var applySimpleMisfireVar = RT.var(NS, "apply-simple-misfire");
   public static final Var scheduleClusterVar = RT.var(NS, "schedule-cluster!");
   public static final Var validateVar = RT.var("schema.core", "validate");
   public static final Keyword atKw = RT.keyword(null, "at");
   public static final Keyword misfireKw = RT.keyword(null, "misfire");
   public static final Keyword fireNowKw = RT.keyword(null, "fire-now");

   public Object invoke() {
      scheduleClusterOnceVar.setMeta(RT.map(
            RT.keyword(null, "always-validate"), Boolean.TRUE,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern("handle"), Symbol.intern("opts")))),
            RT.keyword(null, "doc"), "Stores, reconcile-on-change, a durable job under `(:key opts)` (OnceOpts)\n  that calls the `:handler` with `:data` once, at the Date `:at`. `:misfire`\n  defaults to `:fire-now`. Returns the ReconcileResult, or nil when the store\n  operation failed."));
      scheduleClusterOnceVar.bindRoot(new AFunction() {
         public Object invoke(Object handle, Object opts) {
            ((IFn)validateVar.getRawRoot()).invoke(onceOptsVar.getRawRoot(), opts);
            // Validation has already run, so :at is expected to be a Date; a nil here would fail
            // at getTime below.
            Date at = (Date)RT.get(opts, atKw);
            // :fire-now is the default policy when :misfire is absent.
            Object misfire = RT.get(opts, misfireKw, fireNowKw);
            // A simpleSchedule with no repeat settings fires once, because the Quartz default
            // repeat count is zero.
            Object builder = ((IFn)applySimpleMisfireVar.getRawRoot()).invoke(SimpleScheduleBuilder.simpleSchedule(), misfire);
            // at is used twice: its millisecond value is the schedule expression, so moving :at by
            // one second changes the fingerprint, and the Date itself is the trigger's start.
            return ((IFn)scheduleClusterVar.getRawRoot()).invoke(handle, opts, at.getTime(), misfire, builder, at);
         }
      });
      return scheduleClusterOnceVar;
   }
}
