;; The start: does the host's part for the pe-infra-assistant service. Reads the
;; config file named by the first argument, hands the service get-in-config and
;; register-status, runs init and start, prints the registered status every ten
;; seconds, and runs stop on Ctrl-C.
(require 'galvotor.pe-infra-assistant.service)

(let [config (clojure.edn/read-string (slurp (first *command-line-args*)))
      status (promise)
      host {:get-in-config (fn ([ks] (get-in config ks)) ([ks default] (get-in config ks default)))
            :register-status (fn [service-name status-version callback] (deliver status callback))}
      service @(resolve 'galvotor.pe-infra-assistant.service/pe-infra-assistant)
      context (.start service host (.init service host {}))]
  (.addShutdownHook (Runtime/getRuntime) (Thread. #(do (.stop service host context) (println "pe-infra-assistant stopped"))))
  (while true
    (prn (@status :info))
    (Thread/sleep 10000)))
