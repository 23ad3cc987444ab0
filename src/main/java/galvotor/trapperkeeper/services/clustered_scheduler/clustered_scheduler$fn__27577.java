package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The Waiters predicate: an atom holding a boolean :stopped? and a set of :futures, as new-waiters
 * builds it.
 */
public final class clustered_scheduler$fn__27577 extends AFunction {
   public static final Keyword stoppedKw = RT.keyword(null, "stopped?");
   public static final Keyword futuresKw = RT.keyword(null, "futures");

   public Object invoke(Object waiters) {
      if (!(waiters instanceof Atom) || !(((Atom)waiters).deref() instanceof IPersistentMap)) {
         return Boolean.FALSE;
      }
      Object registry = ((Atom)waiters).deref();
      return RT.get(registry, stoppedKw) instanceof Boolean && RT.get(registry, futuresKw) instanceof IPersistentSet;
   }
}
