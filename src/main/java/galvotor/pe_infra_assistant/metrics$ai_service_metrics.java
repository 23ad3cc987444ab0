/*
 * Builds a map with :meters and :histograms of the AI service's metrics by calling
 * extract-namespaced-metrics twice with the same namespace and registry. The first call uses
 * get-meters with get-count, and the second uses get-histos with format-histogram.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import com.veltenor.ai.AiService;

/**
 * ai-service-metrics: the meter counts and histogram summaries under the AI service's metric
 * namespace.
 */
public final class metrics$ai_service_metrics extends AFunction {
   public static final String NS = "galvotor.pe-infra-assistant.metrics";
   public static final Var extractVar = RT.var(NS, "extract-namespaced-metrics");
   public static final Var getMetersVar = RT.var(NS, "get-meters");
   public static final Var getHistosVar = RT.var(NS, "get-histos");
   public static final Var getCountVar = RT.var(NS, "get-count");
   public static final Var formatHistogramVar = RT.var(NS, "format-histogram");

   public Object invoke(Object metricsRegistry) {
      // Vars are read through getRawRoot at call time, so a redefined function takes effect on the
      // next call.
      IFn extract = (IFn)extractVar.getRawRoot();
      return RT.mapUniqueKeys(
            RT.keyword(null, "meters"), extract.invoke(AiService.METRICS_NAMESPACE, metricsRegistry, getMetersVar.getRawRoot(), getCountVar.getRawRoot()),
            RT.keyword(null, "histograms"), extract.invoke(AiService.METRICS_NAMESPACE, metricsRegistry, getHistosVar.getRawRoot(), formatHistogramVar.getRawRoot()));
   }
}
