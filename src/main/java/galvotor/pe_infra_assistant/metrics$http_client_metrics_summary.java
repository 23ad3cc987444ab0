/*
 * Scans every metric in the registry and keeps only URL-and-method client timers. Each one becomes
 * a summary map through the calculate-metrics-from-timer var, and the result is a vector ordered
 * by :aggregate from largest to smallest.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.LazilyPersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import com.codahale.metrics.Metric;
import com.codahale.metrics.MetricRegistry;

import galvotor.http.client.metrics.UrlAndMethodClientTimer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * http-client-metrics-summary: calculate-metrics-from-timer of each UrlAndMethodClientTimer in the
 * registry, largest aggregate first.
 */
public final class metrics$http_client_metrics_summary extends AFunction {
   public static final Var calculateMetricsFromTimerVar = RT.var("galvotor.pe-infra-assistant.metrics", "calculate-metrics-from-timer");
   public static final Keyword aggregateKw = RT.keyword(null, "aggregate");

   public Object invoke(Object metricsRegistry) {
      List<Object> summaries = new ArrayList<>();
      for (Metric metric : ((MetricRegistry)metricsRegistry).getMetrics().values()) {
         if (metric instanceof UrlAndMethodClientTimer) {
            summaries.add(((IFn)calculateMetricsFromTimerVar.getRawRoot()).invoke(metric));
         }
      }
      // Negating the key gives descending order, e.g. aggregates 10.0, 40.0 and 2.5 come out as
      // 40.0, 10.0, 2.5; List.sort is stable, so ties keep registry order.
      summaries.sort(Comparator.comparingDouble(summary -> -((Number)RT.get(summary, aggregateKw)).doubleValue()));
      return LazilyPersistentVector.create(summaries);
   }
}
