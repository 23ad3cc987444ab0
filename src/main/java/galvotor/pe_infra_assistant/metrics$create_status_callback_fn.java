/*
 * Returns a status callback closed over the HTTP-metrics flag, metrics registry, DataSource and
 * AiService. Each call probes the database first and then builds a status map whose detail depends
 * on the level argument. The probe result sets :state and also decides whether the stored settings
 * are queried at all, so a down database gives null provider fields instead of a second failing
 * query. Failures in the probe or in the settings read are logged at warn and do not escape the
 * callback.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import com.veltenor.ai.AiService;
import com.veltenor.ai.settings.AiProviderSettingsEntity;

import java.sql.Connection;
import java.util.Optional;

import javax.sql.DataSource;

/**
 * create-status-callback-fn: (fn [level] {:state ... :status {...}}). :state is :running while db
 * hands out a valid connection, else :error. Below :critical, :status holds the stored provider
 * and LLM URL, the AI service metrics and, when http-metrics, the HTTP client metrics.
 */
public final class metrics$create_status_callback_fn extends AFunction {
   public static final String NS = "galvotor.pe-infra-assistant.metrics";
   public static final Var aiServiceMetricsVar = RT.var(NS, "ai-service-metrics");
   public static final Var httpClientMetricsSummaryVar = RT.var(NS, "http-client-metrics-summary");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern(NS);
   public static final Keyword warnKw = RT.keyword(null, "warn");
   public static final Keyword criticalKw = RT.keyword(null, "critical");
   public static final Keyword runningKw = RT.keyword(null, "running");
   public static final Keyword errorKw = RT.keyword(null, "error");
   public static final Keyword stateKw = RT.keyword(null, "state");
   public static final Keyword statusKw = RT.keyword(null, "status");

   public Object invoke(Object httpMetrics, Object metricsRegistry, Object db, Object aiService) {
      return new AFunction() {
         public Object invoke(Object level) {
            boolean running;
            try (Connection connection = ((DataSource)db).getConnection()) {
               // isValid waits at most five seconds; a false result and any exception from
               // getConnection or close both lead to :error.
               running = connection.isValid(5);
            } catch (Exception e) {
               ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym), warnKw, null, "Status check: database unavailable: " + e.getMessage());
               running = false;
            }
            IPersistentMap status = PersistentArrayMap.EMPTY;
            // Identity comparison works because keywords are interned. At :critical, :status stays
            // empty, which skips the settings query and both metric summaries.
            if (level != criticalKw) {
               try {
                  // When the probe failed, settings are not queried, but both keys are still added
                  // with nil values, i.e. {:ai-provider nil :llm-url nil}.
                  Optional<AiProviderSettingsEntity> settings = running ? ((AiService)aiService).getSettings() : Optional.empty();
                  // The provider is reported by its enum name as a string. If getSettings throws,
                  // neither key is added.
                  status = status.assoc(RT.keyword(null, "ai-provider"), settings.map(s -> s.getProvider().name()).orElse(null))
                        .assoc(RT.keyword(null, "llm-url"), settings.map(AiProviderSettingsEntity::getLlmUrl).orElse(null));
               } catch (Exception e) {
                  ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym), warnKw, null, "Status check: AI provider settings unavailable: " + e.getMessage());
               }
               // Added even when the database is down, since these values come from the metrics
               // registry and not from the database.
               status = status.assoc(RT.keyword(null, "ai-service-metrics"), ((IFn)aiServiceMetricsVar.getRawRoot()).invoke(metricsRegistry));
               // Any truthy value adds the HTTP summary; nil and false leave the key out.
               if (RT.booleanCast(httpMetrics)) {
                  status = status.assoc(RT.keyword(null, "http-client-metrics"), ((IFn)httpClientMetricsSummaryVar.getRawRoot()).invoke(metricsRegistry));
               }
            }
            return RT.mapUniqueKeys(stateKw, running ? runningKw : errorKw, statusKw, status);
         }
      };
   }
}
