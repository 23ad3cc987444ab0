/*
 * Translates a settings map with keyword keys into an AiServiceConfig. Each setting is coerced to
 * the record's Java type, and the other four arguments are passed through by cast. A missing or
 * nil setting gives null in the matching field rather than a default.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import com.codahale.metrics.MetricRegistry;
import com.veltenor.ai.AiServiceConfig;
import com.veltenor.ai.persist.EncryptionKey;
import com.veltenor.ai.persist.SensitiveString;
import com.veltenor.ai.settings.AiProvider;

import java.util.Map;

/**
 * make-ai-service-config: the AiServiceConfig of the AI settings map and the service's HTTP client
 * options, service URLs, encryption key and metrics registry.
 */
public final class service$make_ai_service_config extends AFunction {
   public static final Var nameVar = RT.var("clojure.core", "name");

   static Object setting(Object settings, String key) {
      return RT.get(settings, RT.keyword(null, key));
   }

   /**
    * longCast accepts any number, so 30 and 30.0 both give 30; a string value is not parsed and
    * makes it throw.
    */
   static Long longSetting(Object settings, String key) {
      Object value = setting(settings, key);
      return value == null ? null : RT.longCast(value);
   }

   /**
    * toString keeps keyword colons, e.g. :foo becomes ":foo".
    */
   static String stringSetting(Object settings, String key) {
      Object value = setting(settings, key);
      return value == null ? null : value.toString();
   }

   public Object invoke(Object settings, Object httpClientOptions, Object serviceUrls, Object encryptionKey, Object metricsRegistry) {
      Object apiKey = setting(settings, "api-key");
      Object aiProvider = setting(settings, "ai-provider");
      Object storeCompletions = setting(settings, "store-completions");
      return new AiServiceConfig(
            apiKey == null || apiKey instanceof SensitiveString ? (SensitiveString)apiKey : new SensitiveString(apiKey.toString()),
            stringSetting(settings, "llm-url"),
            aiProvider == null || aiProvider instanceof AiProvider ? (AiProvider)aiProvider
                  : AiProvider.valueOf(((String)((IFn)nameVar.getRawRoot()).invoke(aiProvider)).toUpperCase().replace('-', '_')),
            storeCompletions == null ? null : RT.booleanCast(storeCompletions),
            longSetting(settings, "llm-timeout"),
            longSetting(settings, "pdb-timeout-seconds"),
            stringSetting(settings, "azure-api-version"),
            stringSetting(settings, "infra-assistant-model-name"),
            stringSetting(settings, "puppet-db-agent-model-name"),
            stringSetting(settings, "pe-version-override"),
            (Map<?, ?>)httpClientOptions,
            (Map<?, ?>)serviceUrls,
            (EncryptionKey)encryptionKey,
            (MetricRegistry)metricsRegistry);
   }
}
