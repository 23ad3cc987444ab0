/*
 * Turns one URL-and-method client timer into a map of URL, method, call count, mean duration and
 * count times mean; http-client-metrics-summary sorts these maps on the last value.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

import galvotor.http.client.metrics.UrlAndMethodClientTimer;

/**
 * calculate-metrics-from-timer: the timer's URL, method, count, mean and aggregate (count times
 * mean), in milliseconds.
 */
public final class metrics$calculate_metrics_from_timer extends AFunction {
   public static final Keyword urlKw = RT.keyword(null, "url");
   public static final Keyword methodKw = RT.keyword(null, "method");
   public static final Keyword countKw = RT.keyword(null, "count");
   public static final Keyword meanKw = RT.keyword(null, "mean");
   public static final Keyword aggregateKw = RT.keyword(null, "aggregate");

   public Object invoke(Object timer) {
      UrlAndMethodClientTimer t = (UrlAndMethodClientTimer)timer;
      long count = t.getCount();
      // Divided by 1e6 to give the milliseconds the map reports; e.g. a mean of 2,500,000 becomes
      // 2.5, and with count 4 the aggregate is 10.0.
      double mean = t.getSnapshot().getMean() / 1e6;
      return RT.mapUniqueKeys(urlKw, t.getUrl(), methodKw, t.getMethod(), countKw, count, meanKw, mean, aggregateKw, count * mean);
   }
}
