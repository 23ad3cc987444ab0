/*
 * Extractor-side formatter for meters: total marks since creation, e.g. rows purged.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;

import com.codahale.metrics.Meter;

/**
 * get-count: the meter's count.
 */
public final class metrics$get_count extends AFunction {
   public Object invoke(Object meter) {
      return ((Meter)meter).getCount();
   }
}
