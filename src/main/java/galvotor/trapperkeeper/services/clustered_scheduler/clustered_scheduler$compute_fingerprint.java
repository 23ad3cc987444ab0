/*
 * Hashes a job's defining inputs into a stable string. Two definitions with equal handler, data,
 * schedule and misfire get the same fingerprint regardless of map or set ordering.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

/**
 * compute-fingerprint: SHA-256 hex over the canonical rendering of [handler-key data schedule-expr
 * misfire].
 */
public final class clustered_scheduler$compute_fingerprint extends AFunction {
   public static final Var canonicalStrVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "canonical-str");

   public Object invoke(Object handlerKey, Object data, Object scheduleExpr, Object misfire) {
      // canonical-str sorts maps and sets, so {:a 1 :b 2} and {:b 2 :a 1} render, and therefore
      // hash, alike.
      String rendered = (String)((IFn)canonicalStrVar.getRawRoot()).invoke(RT.vector(handlerKey, data, scheduleExpr, misfire));
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         // The 32-byte digest becomes 64 lowercase hex characters.
         return HexFormat.of().formatHex(digest.digest(rendered.getBytes(StandardCharsets.UTF_8)));
      } catch (Exception e) {
         throw Util.sneakyThrow(e);
      }
   }
}
