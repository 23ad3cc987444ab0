(ns galvotor.trapperkeeper.services.clustered-scheduler.job
  "The clustered AOT job class. Every durable job of the clustered scheduler runs
  as this class; its JobDataMap names the handler key and carries the `:data`,
  and the instance holds the node-local handler registry that resolves the key."
  (:require [clojure.edn :as edn]
            [clojure.tools.logging :as log])
  (:import (org.quartz JobExecutionContext))
  (:gen-class
   :name galvotor.trapperkeeper.services.clustered-scheduler.job
   :implements [org.quartz.Job]
   :init init
   :constructors {[Object] []}
   :state registry))

(defn -init [registry] [[] registry])

(defn serialize-job-data
  "The JobDataMap entries for `handler-key` and `data`, as EDN strings: the
  scheduler stores job data with useProperties=true, which takes strings only."
  [handler-key data]
  {"handler" (pr-str handler-key) "data" (pr-str data)})

(defn deserialize-job-data
  "The reverse of `serialize-job-data`: `{:handler handler-key :data data}`."
  [job-data]
  {:handler (edn/read-string (get job-data "handler"))
   :data (edn/read-string (get job-data "data"))})

(defn -execute
  [this ^JobExecutionContext context]
  (let [{:keys [handler data]} (deserialize-job-data (.getMergedJobDataMap context))]
    (if-let [f (get @(.registry this) handler)]
      (f data)
      (log/warnf "No handler registered on this node for %s; job %s skipped"
                 handler (.getKey (.getJobDetail context))))))
