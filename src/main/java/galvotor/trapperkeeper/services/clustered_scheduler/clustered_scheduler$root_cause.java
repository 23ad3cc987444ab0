/*
 * Takes peek of the collection cause-chain returns, so which end counts as innermost depends on
 * that collection's type: the last element of a vector, the first element of a list.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * root-cause: the innermost cause of e, or e itself.
 */
public final class clustered_scheduler$root_cause extends AFunction {
   public static final Var causeChainVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "cause-chain");
   public static final Var peekVar = RT.var("clojure.core", "peek");

   public Object invoke(Object e) {
      return ((IFn)peekVar.getRawRoot()).invoke(((IFn)causeChainVar.getRawRoot()).invoke(e));
   }
}
