/*
 * Adds random jitter to a backoff delay.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.util.concurrent.ThreadLocalRandom;

/**
 * jittered-delay-ms: backoff-ms plus a random 0 to 25% of it.
 */
public final class clustered_scheduler$jittered_delay_ms extends AFunction {
   public Object invoke(Object backoffMs) {
      long base = RT.longCast(backoffMs);
      // A backoff of 1000 gives a bound of 251 and a result from 1000 to 1250; a backoff of 0
      // always gives 0.
      return base + ThreadLocalRandom.current().nextLong(base / 4 + 1);
   }
}
