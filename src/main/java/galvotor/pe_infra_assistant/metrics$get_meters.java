/*
 * Extractor for extract-namespaced-metrics: a name-to-meter map of the registry, narrowed by the
 * prefix filter it is given.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;

import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;

/**
 * get-meters: the registry's meters that filter picks.
 */
public final class metrics$get_meters extends AFunction {
   public Object invoke(Object registry, Object filter) {
      return ((MetricRegistry)registry).getMeters((MetricFilter)filter);
   }
}
