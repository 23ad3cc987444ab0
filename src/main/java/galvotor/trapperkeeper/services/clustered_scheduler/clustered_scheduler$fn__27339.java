/*
 * Defines the ClusteredScheduler record when run, by reading its defrecord form from a string and
 * evaluating it with clojure.core's eval.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Evaluates the ClusteredScheduler defrecord in this namespace, defining ->ClusteredScheduler and
 * map->ClusteredScheduler.
 */
public final class clustered_scheduler$fn__27339 extends AFunction {
   public static final Var evalVar = RT.var("clojure.core", "eval");
   public static final Var readStringVar = RT.var("clojure.core", "read-string");

   public Object invoke() {
      // The field order scheduler, registry, waiters is the order in which
      // create-clustered-scheduler passes its arguments to ->ClusteredScheduler.
      return ((IFn)evalVar.getRawRoot()).invoke(((IFn)readStringVar.getRawRoot()).invoke("(defrecord ClusteredScheduler [scheduler registry waiters])"));
   }
}
