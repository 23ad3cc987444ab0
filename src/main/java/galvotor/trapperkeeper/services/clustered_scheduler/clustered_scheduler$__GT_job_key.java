package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Keyword;

import org.quartz.JobKey;

/**
 * ->job-key: a keyword's full namespaced name, or a string verbatim, in the default group.
 */
public final class clustered_scheduler$__GT_job_key extends AFunction {
   public Object invoke(Object key) {
      return JobKey.jobKey(key instanceof Keyword ? ((Keyword)key).sym.toString() : (String)key);
   }
}
