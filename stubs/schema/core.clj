(ns schema.core
  "Stand-in for the schema library: only the members this project calls. A
  schema is a predicate, a constrained schema, an enum, a cond-pre of schemas,
  or a map of keys (plain keywords are required, `optional-key` ones are not)
  to schemas. Keys a map schema does not list are rejected.")

(defrecord Predicate [p? pred-name])
(defrecord Constrained [schema p? pred-name])
(defrecord EnumSchema [vs])
(defrecord CondPre [schemas])
(defrecord OptionalKey [k])

(defn pred
  ([p?] (pred p? p?))
  ([p? pred-name] (->Predicate p? pred-name)))

(def Any (pred (constantly true) 'Any))
(def Int (pred integer? 'integer?))
(def Keyword (pred keyword? 'keyword?))
(def Str (pred string? 'string?))

(defn constrained [schema p? pred-name] (->Constrained schema p? pred-name))
(defn enum [& vs] (->EnumSchema (set vs)))
(defn cond-pre [& schemas] (->CondPre schemas))
(defn optional-key [k] (->OptionalKey k))

(defn- key-of [k] (if (instance? OptionalKey k) (:k k) k))

(defn check
  "nil when `x` matches `schema`, otherwise a description of what does not:
  for a map, a map of each bad key to its error."
  [schema x]
  (condp instance? schema
    Predicate (when-not (try ((:p? schema) x) (catch Exception _ false))
                (list 'not (list (:pred-name schema) x)))
    Constrained (or (check (:schema schema) x)
                    (when-not ((:p? schema) x) (list 'not (list (:pred-name schema) x))))
    EnumSchema (when-not (contains? (:vs schema) x) (list 'not (list 'enum (:vs schema) x)))
    CondPre (when (every? #(check % x) (:schemas schema)) (list 'not (list 'cond-pre x)))
    (if-not (map? x)
      (list 'not (list 'map? x))
      (let [listed (set (map key-of (keys schema)))
            errors (concat
                    (for [[k s] schema
                          :let [required? (not (instance? OptionalKey k)) k (key-of k)
                                error (if (contains? x k)
                                        (check s (get x k))
                                        (when required? 'missing-required-key))]
                          :when error]
                      [k error])
                    (for [k (keys x) :when (not (listed k))] [k 'disallowed-key]))]
        (not-empty (into {} errors))))))

(defn validate
  "Returns `x` when it matches `schema`, else throws ex-info naming the error."
  [schema x]
  (when-let [error (check schema x)]
    (throw (ex-info (str "Value does not match schema: " (pr-str error))
                    {:type ::error :schema schema :value x :error error})))
  x)
