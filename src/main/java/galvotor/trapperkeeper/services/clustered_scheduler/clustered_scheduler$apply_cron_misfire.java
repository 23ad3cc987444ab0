/*
 * Applies the cron misfire instruction named by a keyword to the builder and returns the builder
 * for further chaining.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

import org.quartz.CronScheduleBuilder;

/**
 * apply-cron-misfire: :ignore, :do-nothing or :fire-and-proceed on a CronScheduleBuilder.
 */
public final class clustered_scheduler$apply_cron_misfire extends AFunction {
   public static final Keyword ignoreKw = RT.keyword(null, "ignore");
   public static final Keyword doNothingKw = RT.keyword(null, "do-nothing");
   public static final Keyword fireAndProceedKw = RT.keyword(null, "fire-and-proceed");

   public Object invoke(Object builder, Object misfire) {
      CronScheduleBuilder b = (CronScheduleBuilder)builder;
      // Keywords from RT.keyword are interned, so an identity check matches any :ignore the caller
      // passes. The string "ignore" or a namespaced :x/ignore does not match.
      if (misfire == ignoreKw) return b.withMisfireHandlingInstructionIgnoreMisfires();
      if (misfire == doNothingKw) return b.withMisfireHandlingInstructionDoNothing();
      if (misfire == fireAndProceedKw) return b.withMisfireHandlingInstructionFireAndProceed();
      // nil is rejected like any other unknown value; there is no default policy.
      throw new IllegalArgumentException("Unsupported cron misfire policy: " + misfire);
   }
}
