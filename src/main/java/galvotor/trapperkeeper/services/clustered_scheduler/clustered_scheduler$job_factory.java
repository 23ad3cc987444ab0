/*
 * Builds the Quartz JobFactory that create-clustered-scheduler installs, closing over the handle's
 * registry.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.quartz.Job;
import org.quartz.Scheduler;
import org.quartz.spi.JobFactory;
import org.quartz.spi.TriggerFiredBundle;

/**
 * job-factory: a JobFactory that ignores the fired bundle and builds the clustered AOT job with
 * registry.
 */
public final class clustered_scheduler$job_factory extends AFunction {
   public static final Var buildJobInstanceVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "build-job-instance");

   public Object invoke(Object registry) {
      return new JobFactory() {
         // Each newJob call asks build-job-instance for a job built from the captured registry;
         // the bundle and scheduler arguments are not read, so every trigger gets its job the same
         // way.
         public Job newJob(TriggerFiredBundle bundle, Scheduler scheduler) {
            return (Job)((IFn)buildJobInstanceVar.getRawRoot()).invoke(registry);
         }
      };
   }
}
