/*
 * Runs the registration namespace's ns setup with Compiler.LOADER bound to this class's loader. It
 * loads the clustered scheduler, jdbc-util core and logging namespaces that supply when-ready!,
 * start-scheduling!, stop-scheduler, block-until-ready and log*.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's body: refers clojure.core, then requires the namespaces whose vars the
 * registration functions call.
 */
public final class registration$loading__6814__auto____27257 extends AFunction {
   public static final Var referVar = RT.var("clojure.core", "refer");
   public static final Var requireVar = RT.var("clojure.core", "require");

   public Object invoke() {
      Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, this.getClass().getClassLoader()));
      try {
         ((IFn)referVar.getRawRoot()).invoke(Symbol.intern("clojure.core"));
         return ((IFn)requireVar.getRawRoot()).invoke(Symbol.intern("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler"), Symbol.intern("galvotor.jdbc-util.core"), Symbol.intern("clojure.tools.logging"));
      } finally {
         // Popped in finally so the loader binding never stays on the thread when a require fails.
         Var.popThreadBindings();
      }
   }
}
