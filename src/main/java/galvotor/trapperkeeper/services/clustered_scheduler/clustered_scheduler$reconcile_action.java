/*
 * Decides how reconcile! treats a job. The exists flag is checked first, so a stored fingerprint
 * is ignored for a key that is not yet stored.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

/**
 * reconcile-action: :created for a new key, :unchanged for an equal stored fingerprint, else
 * :rescheduled.
 */
public final class clustered_scheduler$reconcile_action extends AFunction {
   public static final Keyword createdKw = RT.keyword(null, "created");
   public static final Keyword unchangedKw = RT.keyword(null, "unchanged");
   public static final Keyword rescheduledKw = RT.keyword(null, "rescheduled");

   public Object invoke(Object exists, Object storedFp, Object newFp) {
      if (!RT.booleanCast(exists)) return createdKw;
      // A nil stored fingerprint falls through to :rescheduled even when newFp is also nil, so
      // such a job is replaced on every reconcile.
      if (storedFp != null && Util.equiv(storedFp, newFp)) return unchangedKw;
      return rescheduledKw;
   }
}
