/*
 * Defines the Clojure namespace galvotor.pe-infra-assistant.metrics on the JVM. The static
 * initializer first runs __init0, which interns nine unbound vars and builds a metadata map for
 * each. It then runs load() inside thread bindings pushed by Compiler.pushNSandLoader and popped
 * in a finally block. load() makes the namespace current, attaches each var's metadata and binds a
 * function object as its root. Eight vars carry :private true; create-status-callback-fn has no
 * :private key, so it is the one public var. Any Throwable from loading reaches the caller
 * unwrapped, through rethrow.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the Clojure namespace galvotor.pe-infra-assistant.metrics. The JVM runs the static
 * initializer at most once per class loader, so every var below is defined once, when this class
 * is first initialized.
 */
public class metrics__init {
  /**
   * Resolved to clojure.core/in-ns. load() calls its raw root directly, which ignores any thread
   * binding of that var.
   */
  public static Var inNsVar;
  public static AFn nsSymbol;
  public static AFn clojureCoreSymbol;
  /**
   * Each Var/Meta pair follows one pattern: RT.var interns the Var in __init0, and load() attaches
   * the Meta map to it just before binding its root.
   */
  public static Var calculateMetricsFromTimerVar;
  public static AFn calculateMetricsFromTimerMeta;
  public static Var httpClientMetricsSummaryVar;
  public static AFn httpClientMetricsSummaryMeta;
  public static Var extractNamespacedMetricsVar;
  public static AFn extractNamespacedMetricsMeta;
  public static Var formatHistogramVar;
  public static AFn formatHistogramMeta;
  public static Var getMetersVar;
  public static AFn getMetersMeta;
  public static Var getHistosVar;
  public static AFn getHistosMeta;
  public static Var getCountVar;
  public static AFn getCountMeta;
  public static Var aiServiceMetricsVar;
  public static AFn aiServiceMetricsMeta;
  public static Var createStatusCallbackFnVar;
  public static AFn createStatusCallbackFnMeta;

  static {
    // Must run before load(): load() reads the static fields, which stay null until __init0 fills
    // them.
    __init0();
    // Pushes thread bindings that include *ns* and the loader, here the loader of this class.
    // in-ns inside load() sets *ns*, and Clojure allows that only while a thread binding exists,
    // so this push must come before load().
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.metrics__init").getClassLoader());
    try {
      load();
    } finally {
      // Pops in finally so the thread's bindings are restored even when load() throws. The
      // exception still leaves the static initializer, and the class then fails to initialize.
      Var.popThreadBindings();
    }

  }

  public static void load() {
    try {
      ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
      new metrics$loading__6814__auto____27218().invoke();
      // nsSymbol names this namespace, never clojure.core, so this test always passes. The
      // function object therefore always runs inside an STM transaction, which retries it on
      // conflict.
      if(!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
        LockingTransaction.runInTransaction(new metrics$fn__27220());
      }

      // setMeta replaces the whole metadata map with the one from __init0, so :private, :arglists
      // and the location keys become the var's metadata. It comes before bindRoot, so the var
      // already has them when it gets a value.
      calculateMetricsFromTimerVar.setMeta((IPersistentMap)calculateMetricsFromTimerMeta);
      // Binding the root gives every thread without its own binding this function object when it
      // derefs the var.
      calculateMetricsFromTimerVar.bindRoot(new metrics$calculate_metrics_from_timer());
      httpClientMetricsSummaryVar.setMeta((IPersistentMap)httpClientMetricsSummaryMeta);
      httpClientMetricsSummaryVar.bindRoot(new metrics$http_client_metrics_summary());
      extractNamespacedMetricsVar.setMeta((IPersistentMap)extractNamespacedMetricsMeta);
      extractNamespacedMetricsVar.bindRoot(new metrics$extract_namespaced_metrics());
      formatHistogramVar.setMeta((IPersistentMap)formatHistogramMeta);
      formatHistogramVar.bindRoot(new metrics$format_histogram());
      getMetersVar.setMeta((IPersistentMap)getMetersMeta);
      getMetersVar.bindRoot(new metrics$get_meters());
      getHistosVar.setMeta((IPersistentMap)getHistosMeta);
      getHistosVar.bindRoot(new metrics$get_histos());
      getCountVar.setMeta((IPersistentMap)getCountMeta);
      getCountVar.bindRoot(new metrics$get_count());
      aiServiceMetricsVar.setMeta((IPersistentMap)aiServiceMetricsMeta);
      aiServiceMetricsVar.bindRoot(new metrics$ai_service_metrics());
      // This metadata has no :private key, so other namespaces can refer to this var.
      createStatusCallbackFnVar.setMeta((IPersistentMap)createStatusCallbackFnMeta);
      createStatusCallbackFnVar.bindRoot(new metrics$create_status_callback_fn());
    } catch (Throwable t) {
	    	// Passes the original Throwable on as it is, checked or not, with no RuntimeException
	    	// wrapper.
	    	throw rethrow(t);
	}
  }

  /**
   * Only builds constants and interns vars; it binds no root, so each var stays unbound until its
   * bindRoot in load().
   */
  public static void __init0() {
    inNsVar = RT.var("clojure.core", "in-ns");
    nsSymbol = Symbol.intern(null, "galvotor.pe-infra-assistant.metrics");
    clojureCoreSymbol = Symbol.intern(null, "clojure.core");
    calculateMetricsFromTimerVar = RT.var("galvotor.pe-infra-assistant.metrics", "calculate-metrics-from-timer");
    // In :arglists, the timer argument carries a :tag type hint of UrlAndMethodClientTimer. :line,
    // :column and :file record where the definition sits in metrics.clj.
    calculateMetricsFromTimerMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "timer").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "UrlAndMethodClientTimer")})))})), RT.keyword(null, "line"), Integer.valueOf(11), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    httpClientMetricsSummaryVar = RT.var("galvotor.pe-infra-assistant.metrics", "http-client-metrics-summary");
    httpClientMetricsSummaryMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "metrics-registry"))})), RT.keyword(null, "line"), Integer.valueOf(28), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    extractNamespacedMetricsVar = RT.var("galvotor.pe-infra-assistant.metrics", "extract-namespaced-metrics");
    extractNamespacedMetricsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "namespace").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "String")})), Symbol.intern(null, "registry"), Symbol.intern(null, "extractor"), Symbol.intern(null, "formatter"))})), RT.keyword(null, "line"), Integer.valueOf(35), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    formatHistogramVar = RT.var("galvotor.pe-infra-assistant.metrics", "format-histogram");
    formatHistogramMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "histogram").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Histogram")})))})), RT.keyword(null, "line"), Integer.valueOf(45), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    getMetersVar = RT.var("galvotor.pe-infra-assistant.metrics", "get-meters");
    getMetersMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "registry").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "MetricRegistry")})), Symbol.intern(null, "filter").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "MetricFilter")})))})), RT.keyword(null, "line"), Integer.valueOf(54), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    getHistosVar = RT.var("galvotor.pe-infra-assistant.metrics", "get-histos");
    getHistosMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "registry").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "MetricRegistry")})), Symbol.intern(null, "filter").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "MetricFilter")})))})), RT.keyword(null, "line"), Integer.valueOf(58), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    getCountVar = RT.var("galvotor.pe-infra-assistant.metrics", "get-count");
    getCountMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "meter").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "Meter")})))})), RT.keyword(null, "line"), Integer.valueOf(62), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    aiServiceMetricsVar = RT.var("galvotor.pe-infra-assistant.metrics", "ai-service-metrics");
    aiServiceMetricsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "metrics-registry").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "MetricRegistry")})))})), RT.keyword(null, "line"), Integer.valueOf(66), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    createStatusCallbackFnVar = RT.var("galvotor.pe-infra-assistant.metrics", "create-status-callback-fn");
    // Unlike the eight maps above, this one has no :private key, which is what makes this var
    // public.
    createStatusCallbackFnMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "http-metrics"), Symbol.intern(null, "metrics-registry"), Symbol.intern(null, "db"), Symbol.intern(null, "ai-service").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "AiService")})))})), RT.keyword(null, "line"), Integer.valueOf(75), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
  }

    
    /**
     * T is inferred as RuntimeException at the call site, and the cast to T is erased, so x leaves
     * unchanged, even when it is a checked exception. The method never returns. Its return type
     * only lets callers write throw rethrow(t), so Java sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
