/*
 * Adds galvotor.pe-infra-assistant.registration to *loaded-libs* by commute with conj, so a later
 * require of that namespace treats it as loaded and skips loading it again.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Adds the namespace to clojure.core/*loaded-libs*; runs inside the load transaction.
 */
public final class registration$fn__27715 extends AFunction {
   public static final Var commuteVar = RT.var("clojure.core", "commute");
   public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
   public static final Var conjVar = RT.var("clojure.core", "conj");

   public Object invoke() {
      return ((IFn)commuteVar.getRawRoot()).invoke(loadedLibsVar.deref(), conjVar.getRawRoot(), Symbol.intern("galvotor.pe-infra-assistant.registration"));
   }
}
