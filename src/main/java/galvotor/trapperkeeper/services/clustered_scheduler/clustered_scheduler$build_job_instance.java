/*
 * Creates a job object through job-class's constructor that takes one Object, passing in the
 * registry.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * build-job-instance: a new clustered AOT job holding registry in its state.
 */
public final class clustered_scheduler$build_job_instance extends AFunction {
   public static final Var jobClassVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "job-class");

   public Object invoke(Object registry) {
      try {
         // Reflective failures are rethrown unchanged through sneakyThrow. An exception from the
         // constructor itself arrives wrapped in InvocationTargetException.
         return ((Class<?>)jobClassVar.getRawRoot()).getConstructor(Object.class).newInstance(registry);
      } catch (ReflectiveOperationException e) {
         throw Util.sneakyThrow(e);
      }
   }
}
