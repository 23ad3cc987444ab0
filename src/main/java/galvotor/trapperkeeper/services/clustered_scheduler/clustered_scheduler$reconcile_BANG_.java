/*
 * Reads the job stored under job-key and passes three things to reconcile-action: whether the job
 * exists, its stored "fingerprint" entry, and the new fingerprint. It then acts on the keyword
 * that comes back. :created schedules the job fresh, :rescheduled replaces detail and trigger
 * together, and any other value changes nothing. After a change it logs one info line naming the
 * key and which change happened.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Set;

import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;

/**
 * reconcile!: creates, keeps or atomically replaces the job and trigger for job-key as
 * reconcile-action decides; nil after a SchedulerException, which is reported, not thrown.
 */
public final class clustered_scheduler$reconcile_BANG_ extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var reconcileActionVar = RT.var(NS, "reconcile-action");
   public static final Var reportFailureVar = RT.var(NS, "report-scheduler-failure!");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern(NS);
   public static final Keyword infoKw = RT.keyword(null, "info");
   public static final Keyword createdKw = RT.keyword(null, "created");
   public static final Keyword rescheduledKw = RT.keyword(null, "rescheduled");

   public Object invoke(Object scheduler, Object jobKey, Object detail, Object trigger, Object newFp) {
      Scheduler s = (Scheduler)scheduler;
      try {
         JobDetail existing = s.getJobDetail((JobKey)jobKey);
         // A missing job has no fingerprint, so reconcile-action gets nil here and its exists flag
         // decides the case.
         Object storedFp = existing == null ? null : existing.getJobDataMap().get("fingerprint");
         // The function is resolved through the var root on every call, so redefining
         // reconcile-action takes effect without rebuilding this object.
         Object action = ((IFn)reconcileActionVar.getRawRoot()).invoke(existing != null, storedFp, newFp);
         // Keywords are interned, so an identity comparison matches the :created that
         // reconcile-action returns.
         if (action == createdKw) {
            s.scheduleJob((JobDetail)detail, (Trigger)trigger);
         } else if (action == rescheduledKw) {
            // The true flag replaces the stored job and its triggers. The single-element set
            // carries the same trigger the create branch uses.
            s.scheduleJob((JobDetail)detail, Set.of((Trigger)trigger), true);
         } else {
            // Any other action, such as :unchanged, returns before the log line, so unchanged jobs
            // produce no log output.
            return action;
         }
         ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym), infoKw, null,
               "Clustered job " + jobKey + (action == createdKw ? " created" : " rescheduled: its definition changed"));
         return action;
      } catch (SchedulerException e) {
         ((IFn)reportFailureVar.getRawRoot()).invoke(e, "Failed to reconcile clustered job " + jobKey);
         // nil sets a failed reconcile apart from every keyword outcome.
         return null;
      }
   }
}
