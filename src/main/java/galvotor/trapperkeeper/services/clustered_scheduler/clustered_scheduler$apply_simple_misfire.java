/*
 * Applies the misfire instruction named by one of six keywords to a SimpleScheduleBuilder and
 * returns the builder. It is the interval-schedule counterpart of apply-cron-misfire.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

import org.quartz.SimpleScheduleBuilder;

/**
 * apply-simple-misfire: the six simple-trigger misfire policies on a SimpleScheduleBuilder.
 */
public final class clustered_scheduler$apply_simple_misfire extends AFunction {
   public static final Keyword ignoreKw = RT.keyword(null, "ignore");
   public static final Keyword fireNowKw = RT.keyword(null, "fire-now");
   public static final Keyword nextWithExistingCountKw = RT.keyword(null, "next-with-existing-count");
   public static final Keyword nextWithRemainingCountKw = RT.keyword(null, "next-with-remaining-count");
   public static final Keyword nowWithExistingCountKw = RT.keyword(null, "now-with-existing-count");
   public static final Keyword nowWithRemainingCountKw = RT.keyword(null, "now-with-remaining-count");

   /**
    * The checks compare by identity, which works because RT.keyword interns keywords, so only
    * these exact unqualified keywords match.
    */
   public Object invoke(Object builder, Object misfire) {
      SimpleScheduleBuilder b = (SimpleScheduleBuilder)builder;
      if (misfire == ignoreKw) return b.withMisfireHandlingInstructionIgnoreMisfires();
      if (misfire == fireNowKw) return b.withMisfireHandlingInstructionFireNow();
      if (misfire == nextWithExistingCountKw) return b.withMisfireHandlingInstructionNextWithExistingCount();
      if (misfire == nextWithRemainingCountKw) return b.withMisfireHandlingInstructionNextWithRemainingCount();
      if (misfire == nowWithExistingCountKw) return b.withMisfireHandlingInstructionNowWithExistingCount();
      if (misfire == nowWithRemainingCountKw) return b.withMisfireHandlingInstructionNowWithRemainingCount();
      // The cron-only :do-nothing and :fire-and-proceed land here, as does nil, so a policy chosen
      // for a cron job cannot be reused unchanged for an interval job.
      throw new IllegalArgumentException("Unsupported simple misfire policy: " + misfire);
   }
}
