package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.PersistentArrayMap;

/**
 * new-registry: an atom of handler keyword to node-local handler function.
 */
public final class clustered_scheduler$new_registry extends AFunction {
   public Object invoke() {
      return new Atom(PersistentArrayMap.EMPTY);
   }
}
