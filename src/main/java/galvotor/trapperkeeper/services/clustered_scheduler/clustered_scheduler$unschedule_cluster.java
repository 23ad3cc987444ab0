/*
 * Converts key with ->job-key, then deletes that job from the handle's scheduler. Quartz's
 * deleteJob returns whether a job existed and removes its triggers with it. A false result
 * therefore cannot tell an absent job from a failed delete.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;

/**
 * unschedule-cluster: deletes the durable job for key; false when there was none or the delete
 * failed, which is reported, not thrown.
 */
public final class clustered_scheduler$unschedule_cluster extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var jobKeyVar = RT.var(NS, "->job-key");
   public static final Var reportFailureVar = RT.var(NS, "report-scheduler-failure!");
   public static final Keyword schedulerKw = RT.keyword(null, "scheduler");

   public Object invoke(Object handle, Object key) {
      // The conversion sits outside the try, so an exception from ->job-key propagates instead of
      // being reported.
      JobKey jobKey = (JobKey)((IFn)jobKeyVar.getRawRoot()).invoke(key);
      try {
         return ((Scheduler)RT.get(handle, schedulerKw)).deleteJob(jobKey);
      } catch (SchedulerException e) {
         ((IFn)reportFailureVar.getRawRoot()).invoke(e, "Failed to unschedule clustered job " + jobKey);
         return Boolean.FALSE;
      }
   }
}
