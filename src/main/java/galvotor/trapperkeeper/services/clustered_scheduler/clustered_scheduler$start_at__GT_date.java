package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.util.Date;

/**
 * start-at->date: a Date as is, an integer as milliseconds from now, nil as nil.
 */
public final class clustered_scheduler$start_at__GT_date extends AFunction {
   public Object invoke(Object startAt) {
      if (startAt == null || startAt instanceof Date) {
         return startAt;
      }
      return new Date(System.currentTimeMillis() + RT.longCast(startAt));
   }
}
