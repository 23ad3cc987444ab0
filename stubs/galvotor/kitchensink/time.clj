(ns galvotor.kitchensink.time
  "Stand-in for the kitchensink time helpers this project calls.")

(defn sec->ms [sec] (* sec 1000))

(defn days->ms [days] (* days 24 60 60 1000))
