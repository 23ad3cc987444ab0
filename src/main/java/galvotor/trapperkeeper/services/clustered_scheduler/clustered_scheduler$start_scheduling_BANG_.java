/*
 * Starts the Quartz scheduler held under :scheduler in the handle. A SchedulerException goes
 * through sneakyThrow, so callers receive the original checked exception, not a wrapper.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;

/**
 * start-scheduling!: takes the handle's scheduler out of standby. Returns nil.
 */
public final class clustered_scheduler$start_scheduling_BANG_ extends AFunction {
   public static final Keyword schedulerKw = RT.keyword(null, "scheduler");

   public Object invoke(Object handle) {
      try {
         ((Scheduler)RT.get(handle, schedulerKw)).start();
         return null;
      } catch (SchedulerException e) {
         throw Util.sneakyThrow(e);
      }
   }
}
