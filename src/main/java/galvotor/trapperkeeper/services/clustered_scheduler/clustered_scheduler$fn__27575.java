package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Numbers;

/**
 * BackoffMs's constraint: at most one hour, 3,600,000 ms.
 */
public final class clustered_scheduler$fn__27575 extends AFunction {
   public Object invoke(Object ms) {
      return Numbers.lte(ms, 3600000L);
   }
}
