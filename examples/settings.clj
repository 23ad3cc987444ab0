;; The Java library's settings store: saves AI provider settings under an
;; encryption key, reads them back decrypted, shows that the stored api_key is
;; not the plain key, reads them under another key id (empty), deletes them.
;; The first argument is the config file the start uses, for its :db-spec.
(require '[clojure.java.jdbc :as jdbc] '[galvotor.jdbc-util.core :as db])
(import '(com.veltenor.ai.persist EncryptionKey SensitiveString)
        '(com.veltenor.ai.settings AiProvider AiProviderSettingsEntity AiProviderSettingsRepository)
        '(org.hibernate.cfg AvailableSettings Configuration))

(let [db-spec (get-in (clojure.edn/read-string (slurp (first *command-line-args*))) [:pe-infra-assistant :db-spec])
      _ (db/migrate db-spec)
      pool (db/pooled-datasource db-spec {:connection-timeout 5000 :validation-timeout 1000} (fn [_]))
      configuration (doto (Configuration.) (.addAnnotatedClass AiProviderSettingsEntity))
      _ (.put (.getProperties configuration) AvailableSettings/DATASOURCE pool)
      emf (.buildSessionFactory configuration)
      key-of (fn [id] (EncryptionKey. (SensitiveString. "example-secret") id "2026-08-01"))
      repository (AiProviderSettingsRepository. emf (key-of "example-key"))
      saved (.save repository (doto (AiProviderSettingsEntity.)
                                (.setProvider AiProvider/OPENAI)
                                (.setApiKey (SensitiveString. "sk-example"))
                                (.setLlmUrl "https://llm.example.invalid/v1")))
      read-back (.get (.getSettings repository))]
  (println "saved:" (.getId saved) (.getProvider saved) (.getLlmUrl saved) "created" (.getCreatedAt saved))
  (println "read back decrypted api key:" (.value (.getApiKey read-back)))
  (println "stored api_key:" (:api_key (first (jdbc/query db-spec ["SELECT encode(api_key, 'hex') AS api_key FROM ai_provider_settings"]))))
  (println "read with another key id:" (.getSettings (AiProviderSettingsRepository. emf (key-of "other-key"))))
  (println "deleted:" (.deleteById repository (.getId saved)))
  (.close emf)
  (.close pool))
