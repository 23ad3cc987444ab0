/*
 * Builds a job's Quartz trigger: the key comes from ->trigger-key, the schedule from the given
 * builder, and the first fire time from start-at->date.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Date;

import org.quartz.JobKey;
import org.quartz.ScheduleBuilder;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;

/**
 * build-trigger: the trigger for job-key on schedule-builder, first firing at start-at or now.
 */
public final class clustered_scheduler$build_trigger extends AFunction {
   public static final Var triggerKeyVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "->trigger-key");
   public static final Var startAtToDateVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "start-at->date");

   public Object invoke(Object jobKey, Object scheduleBuilder, Object startAt) {
      // The trigger key is derived from the job key's name, so rebuilding for the same job key
      // gives the same trigger key every time.
      TriggerBuilder<?> builder = TriggerBuilder.newTrigger()
            .withIdentity((TriggerKey)((IFn)triggerKeyVar.getRawRoot()).invoke(jobKey))
            .forJob((JobKey)jobKey)
            .withSchedule((ScheduleBuilder<?>)scheduleBuilder);
      Date start = (Date)((IFn)startAtToDateVar.getRawRoot()).invoke(startAt);
      // A nil date, whatever start-at was, falls back to startNow.
      return (start == null ? builder.startNow() : builder.startAt(start)).build();
   }
}
