/*
 * Runs the service namespace's ns setup: it refers clojure.core, then requires time utilities,
 * jdbc-util core, the clustered scheduler, the registration and metrics namespaces, and logging.
 * Compiler.LOADER is bound to this class's loader so all those loads go through it.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's body: refers clojure.core, then requires the namespaces whose vars load()
 * and the service functions read.
 */
public final class service$loading__6814__auto____25139 extends AFunction {
   public static final Var referVar = RT.var("clojure.core", "refer");
   public static final Var requireVar = RT.var("clojure.core", "require");

   public Object invoke() {
      Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, this.getClass().getClassLoader()));
      try {
         ((IFn)referVar.getRawRoot()).invoke(Symbol.intern("clojure.core"));
         // Requiring registration and metrics here runs their own loading functions whenever they
         // are not yet in *loaded-libs*.
         return ((IFn)requireVar.getRawRoot()).invoke(Symbol.intern("galvotor.kitchensink.time"), Symbol.intern("galvotor.jdbc-util.core"), Symbol.intern("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler"), Symbol.intern("galvotor.pe-infra-assistant.registration"), Symbol.intern("galvotor.pe-infra-assistant.metrics"), Symbol.intern("clojure.tools.logging"));
      } finally {
         Var.popThreadBindings();
      }
   }
}
