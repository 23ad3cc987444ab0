package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.LazilyPersistentVector;

import java.util.ArrayList;
import java.util.List;

/**
 * cause-chain: e and its causes, outermost first, at most 32 of them.
 */
public final class clustered_scheduler$cause_chain extends AFunction {
   public Object invoke(Object e) {
      List<Throwable> chain = new ArrayList<>();
      for (Throwable t = (Throwable)e; t != null && chain.size() < 32; t = t.getCause()) {
         chain.add(t);
      }
      return LazilyPersistentVector.create(chain);
   }
}
