/*
 * Asks extractor for the registry's metrics whose names begin with namespace plus a dot, then
 * builds a keyword map with that prefix stripped and each value passed through formatter; e.g.
 * ai-service.conversation-purge-ms becomes :conversation-purge-ms.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;

import com.codahale.metrics.MetricFilter;

import java.util.Map;

/**
 * extract-namespaced-metrics: the metrics that extractor picks under namespace, keyed by their
 * names without it, each through formatter.
 */
public final class metrics$extract_namespaced_metrics extends AFunction {
   public Object invoke(Object namespace, Object registry, Object extractor, Object formatter) {
      // The dot keeps namespace ai-service from matching names under ai-service-x.
      String prefix = namespace + ".";
      IPersistentMap result = PersistentArrayMap.EMPTY;
      Map<?, ?> metrics = (Map<?, ?>)((IFn)extractor).invoke(registry, MetricFilter.startsWith(prefix));
      for (Map.Entry<?, ?> entry : metrics.entrySet()) {
         result = result.assoc(RT.keyword(null, ((String)entry.getKey()).substring(prefix.length())), ((IFn)formatter).invoke(entry.getValue()));
      }
      return result;
   }
}
