/*
 * Builds a fresh waiters atom: not stopped and an empty set of futures. stop-scheduler later flips
 * the flag and empties the set in one swap, cancelling whatever futures were in it.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;

/**
 * new-waiters: an atom of {:stopped? false, :futures #{}}.
 */
public final class clustered_scheduler$new_waiters extends AFunction {
   public static final Keyword stoppedKw = RT.keyword(null, "stopped?");
   public static final Keyword futuresKw = RT.keyword(null, "futures");

   public Object invoke() {
      return new Atom(RT.mapUniqueKeys(stoppedKw, Boolean.FALSE, futuresKw, PersistentHashSet.EMPTY));
   }
}
