/*
 * Both arguments are validated before the registry atom is touched, so a bad key or a non-callable
 * f throws IllegalArgumentException and leaves the registry unchanged. Registering a key again
 * replaces its handler, since assoc overwrites. Returning the handle lets calls be chained.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * register-handler!: assocs f under handler-key in the handle's registry and returns the handle.
 */
public final class clustered_scheduler$register_handler_BANG_ extends AFunction {
   public static final Var assocVar = RT.var("clojure.core", "assoc");
   public static final Keyword registryKw = RT.keyword(null, "registry");

   public Object invoke(Object handle, Object handlerKey, Object f) {
      if (!(handlerKey instanceof Keyword)) {
         throw new IllegalArgumentException("handler-key must be a keyword: " + handlerKey);
      }
      if (!(f instanceof IFn)) {
         throw new IllegalArgumentException("handler for " + handlerKey + " must be callable");
      }
      ((Atom)RT.get(handle, registryKw)).swap((IFn)assocVar.getRawRoot(), handlerKey, f);
      return handle;
   }
}
