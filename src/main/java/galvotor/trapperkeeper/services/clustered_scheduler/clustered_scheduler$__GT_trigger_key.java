package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;

import org.quartz.JobKey;
import org.quartz.TriggerKey;

/**
 * ->trigger-key: the trigger key named like the job key.
 */
public final class clustered_scheduler$__GT_trigger_key extends AFunction {
   public Object invoke(Object jobKey) {
      return TriggerKey.triggerKey(((JobKey)jobKey).getName());
   }
}
