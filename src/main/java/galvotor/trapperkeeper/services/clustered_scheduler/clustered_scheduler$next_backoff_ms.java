/*
 * Example: 1000 with a cap of 5000 gives 2000, and 4000 gives 5000 because the cap wins.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * next-backoff-ms: backoff-ms doubled, capped at max-backoff-ms.
 */
public final class clustered_scheduler$next_backoff_ms extends AFunction {
   public Object invoke(Object backoffMs, Object maxBackoffMs) {
      return Math.min(2 * RT.longCast(backoffMs), RT.longCast(maxBackoffMs));
   }
}
