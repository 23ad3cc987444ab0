/*
 * Extractor for extract-namespaced-metrics: a name-to-histogram map of the registry, narrowed by
 * the prefix filter it is given.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;

import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;

/**
 * get-histos: the registry's histograms that filter picks.
 */
public final class metrics$get_histos extends AFunction {
   public Object invoke(Object registry, Object filter) {
      return ((MetricRegistry)registry).getHistograms((MetricFilter)filter);
   }
}
