/*
 * Scans the sequence that cause-chain yields for an exception and answers with a Boolean.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * interrupted?: true when e or one of its causes is an InterruptedException.
 */
public final class clustered_scheduler$interrupted_QMARK_ extends AFunction {
   public static final Var causeChainVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "cause-chain");

   public Object invoke(Object e) {
      // cause-chain must return something iterable; the loop stops at the first
      // InterruptedException, and an empty chain yields false.
      for (Object cause : (Iterable<?>)((IFn)causeChainVar.getRawRoot()).invoke(e)) {
         if (cause instanceof InterruptedException) {
            return Boolean.TRUE;
         }
      }
      return Boolean.FALSE;
   }
}
