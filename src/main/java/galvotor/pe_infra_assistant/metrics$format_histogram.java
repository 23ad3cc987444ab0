/*
 * Summarises a histogram as its total count plus its snapshot's mean, median, 75th, 95th and 99th
 * percentiles and max, in the unit the histogram was updated with. The snapshot is taken once so
 * all these values come from the same sample set, while :count is read from the histogram itself.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.RT;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.Snapshot;

/**
 * format-histogram: count, mean and percentiles of the histogram's snapshot.
 */
public final class metrics$format_histogram extends AFunction {
   public Object invoke(Object histogram) {
      Histogram h = (Histogram)histogram;
      Snapshot snapshot = h.getSnapshot();
      return RT.mapUniqueKeys(
            RT.keyword(null, "count"), h.getCount(),
            RT.keyword(null, "mean"), snapshot.getMean(),
            RT.keyword(null, "p50"), snapshot.getMedian(),
            RT.keyword(null, "p75"), snapshot.get75thPercentile(),
            RT.keyword(null, "p95"), snapshot.get95thPercentile(),
            RT.keyword(null, "p99"), snapshot.get99thPercentile(),
            RT.keyword(null, "max"), snapshot.getMax());
   }
}
