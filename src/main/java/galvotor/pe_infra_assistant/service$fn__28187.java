package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The protocol var's defonce: binds InfraAssistantService to {} when it has no root yet.
 */
public final class service$fn__28187 extends AFunction {
   public static final Var infraAssistantServiceVar = RT.var("galvotor.pe-infra-assistant.service", "InfraAssistantService");

   public Object invoke() {
      if (!infraAssistantServiceVar.hasRoot()) {
         infraAssistantServiceVar.bindRoot(PersistentArrayMap.EMPTY);
      }
      return null;
   }
}
