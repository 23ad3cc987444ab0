/*
 * Stores the two purge jobs with the clustered scheduler. Each job's key is also its handler key,
 * and both jobs get one shared data map and their own interval. The age and both intervals are
 * read from default-* var roots at call time, so init's config overrides apply. The service's
 * start runs this through register-when-ready!.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * store-cleanup-jobs!: reconciles both purge jobs as interval jobs; true only when both stored.
 */
public final class service$store_cleanup_jobs_BANG_ extends AFunction {
   public static final String NS = "galvotor.pe-infra-assistant.service";
   public static final Var scheduleClusterIntervalVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "schedule-cluster-interval");
   public static final Var purgeAgeDaysVar = RT.var(NS, "default-conversation-purge-age-days");
   public static final Var conversationPurgeIntervalVar = RT.var(NS, "default-conversation-purge-interval-ms");
   public static final Var toolCallPurgeIntervalVar = RT.var(NS, "default-tool-call-purge-interval-ms");
   public static final Keyword conversationPurgeKw = RT.keyword("pe-infra-assistant", "conversation-purge");
   public static final Keyword toolCallPurgeKw = RT.keyword("pe-infra-assistant", "tool-call-purge");
   public static final Keyword keyKw = RT.keyword(null, "key");
   public static final Keyword handlerKw = RT.keyword(null, "handler");
   public static final Keyword dataKw = RT.keyword(null, "data");
   public static final Keyword intervalMsKw = RT.keyword(null, "interval-ms");
   public static final Keyword purgeAgeDaysKw = RT.keyword(null, "purge-age-days");

   public Object invoke(Object clusteredScheduler) {
      IFn schedule = (IFn)scheduleClusterIntervalVar.getRawRoot();
      // The same map, for example {:purge-age-days 30} when the var holds 30, goes to both jobs.
      Object data = RT.mapUniqueKeys(purgeAgeDaysKw, purgeAgeDaysVar.getRawRoot());
      // Both are attempted, so one failed store does not keep the other out.
      Object conversations = schedule.invoke(clusteredScheduler, RT.mapUniqueKeys(keyKw, conversationPurgeKw, handlerKw, conversationPurgeKw, dataKw, data, intervalMsKw, conversationPurgeIntervalVar.getRawRoot()));
      Object toolCalls = schedule.invoke(clusteredScheduler, RT.mapUniqueKeys(keyKw, toolCallPurgeKw, handlerKw, toolCallPurgeKw, dataKw, data, intervalMsKw, toolCallPurgeIntervalVar.getRawRoot()));
      // Only nil counts as a failure here, so a false return from schedule-cluster-interval still
      // counts as stored. For example, nil and then a job map gives false, while false and then a
      // job map gives true.
      return conversations != null && toolCalls != null;
   }
}
