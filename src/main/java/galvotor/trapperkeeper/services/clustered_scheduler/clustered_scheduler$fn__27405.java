/*
 * Installs the private admit-waiter!, which adds a future to the :futures set in a waiters atom
 * unless its :stopped? flag is set, and reports whether it did. The flag check and the add happen
 * inside one swap, so no other change to the atom can land between them.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Defines the private admit-waiter!, which when-ready! uses to enter a waiter into a handle's
 * :waiters.
 */
public final class clustered_scheduler$fn__27405 extends AFunction {
   public static final Var admitWaiterVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "admit-waiter!");
   public static final Keyword stoppedKw = RT.keyword(null, "stopped?");
   public static final Keyword futuresKw = RT.keyword(null, "futures");

   public Object invoke() {
      admitWaiterVar.setMeta(RT.map(
            RT.keyword(null, "private"), Boolean.TRUE,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern("waiters"), Symbol.intern("future")))),
            RT.keyword(null, "doc"), "Adds `future` to the `:futures` of the `waiters` registry unless the handle\n  has been stopped, in one swap, so a stop either sees the waiter or keeps it\n  out. Returns true if the waiter was admitted."));
      admitWaiterVar.bindRoot(new AFunction() {
         public Object invoke(Object waiters, Object future) {
            // A one-slot array lets the swap function pass its admit decision back out.
            boolean[] admitted = new boolean[1];
            ((Atom)waiters).swap(new AFunction() {
               public Object invoke(Object registry) {
                  // swap may rerun this function when another thread changes the atom first; each
                  // run overwrites the slot, so the value read afterwards comes from the run that
                  // committed.
                  admitted[0] = !RT.booleanCast(RT.get(registry, stoppedKw));
                  if (!admitted[0]) {
                     return registry;
                  }
                  // The :futures entry must already hold a set; adding a future that is already
                  // present leaves the set unchanged.
                  return RT.assoc(registry, futuresKw, ((IPersistentSet)RT.get(registry, futuresKw)).cons(future));
               }
            });
            return admitted[0];
         }
      });
      return admitWaiterVar;
   }
}
