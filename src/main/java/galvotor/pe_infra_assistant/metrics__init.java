package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loads the Clojure namespace galvotor.pe-infra-assistant.metrics. The JVM runs the static
 * initializer at most once per class loader, so every var below is defined once, when this class
 * is first initialized.
 */
public class metrics__init {
  public static Var const__0;
  public static AFn const__1;
  public static AFn const__2;
  public static Var const__3;
  public static AFn const__12;
  public static Var const__13;
  public static AFn const__16;
  public static Var const__17;
  public static AFn const__20;
  public static Var const__21;
  public static AFn const__24;
  public static Var const__25;
  public static AFn const__28;
  public static Var const__29;
  public static AFn const__32;
  public static Var const__33;
  public static AFn const__36;
  public static Var const__37;
  public static AFn const__40;
  public static Var const__41;
  public static AFn const__44;

  static {
    // Must run before load(): load() reads the const__ fields, which stay null until __init0 fills
    // them.
    __init0();
    // Pushes thread bindings for the current namespace and loader, so the in-ns call in load()
    // changes only this thread's binding. The finally pops them even when load() throws, which
    // restores the caller's namespace.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.metrics__init").getClassLoader());
    try {
      load();
    } finally {
      Var.popThreadBindings();
    }

  }

  public static void load() {
    try {
      ((IFn)const__0.getRawRoot()).invoke(const__1);
      ((IFn)(new metrics$loading__6814__auto____27218())).invoke();
      // The two symbols always differ here, so the transaction always runs. It runs through
      // LockingTransaction, which may retry a body, so that body must tolerate running more than
      // once.
      if(!((Symbol)const__1).equals(const__2)) {
        LockingTransaction.runInTransaction((Callable)(new metrics$fn__27220()));
      }

      // setMeta replaces the whole metadata map rather than merging, so the map must carry every
      // key the var needs, including :private. Metadata is set before bindRoot, so the var is
      // marked private before it holds a function.
      Var calculateMetricsFromTimer = const__3;
      calculateMetricsFromTimer.setMeta((IPersistentMap)const__12);
      calculateMetricsFromTimer.bindRoot(new metrics$calculate_metrics_from_timer());
      Object httpClientMetricsSummary = const__13;
      ((Var)httpClientMetricsSummary).setMeta((IPersistentMap)const__16);
      ((Var)httpClientMetricsSummary).bindRoot(new metrics$http_client_metrics_summary());
      Object extractNamespacedMetrics = const__17;
      ((Var)extractNamespacedMetrics).setMeta((IPersistentMap)const__20);
      ((Var)extractNamespacedMetrics).bindRoot(new metrics$extract_namespaced_metrics());
      Object formatHistogram = const__21;
      ((Var)formatHistogram).setMeta((IPersistentMap)const__24);
      ((Var)formatHistogram).bindRoot(new metrics$format_histogram());
      Object getMeters = const__25;
      ((Var)getMeters).setMeta((IPersistentMap)const__28);
      ((Var)getMeters).bindRoot(new metrics$get_meters());
      Object getHistos = const__29;
      ((Var)getHistos).setMeta((IPersistentMap)const__32);
      ((Var)getHistos).bindRoot(new metrics$get_histos());
      Object getCount = const__33;
      ((Var)getCount).setMeta((IPersistentMap)const__36);
      ((Var)getCount).bindRoot(new metrics$get_count());
      Object aiServiceMetrics = const__37;
      ((Var)aiServiceMetrics).setMeta((IPersistentMap)const__40);
      ((Var)aiServiceMetrics).bindRoot(new metrics$ai_service_metrics());
      Object createStatusCallbackFn = const__41;
      ((Var)createStatusCallbackFn).setMeta((IPersistentMap)const__44);
      ((Var)createStatusCallbackFn).bindRoot(new metrics$create_status_callback_fn());
    } catch (Throwable t) {
	    	// Throws the original Throwable unchanged, checked ones included, instead of wrapping
	    	// it, so callers see the real cause of a failed load.
	    	throw rethrow(t);
	}
  }

  public static void __init0() {
    const__0 = (Var)RT.var("clojure.core", "in-ns");
    const__1 = (AFn)Symbol.intern((String)null, "galvotor.pe-infra-assistant.metrics");
    const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
    const__3 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "calculate-metrics-from-timer");
    // The :tag entry on the timer symbol is a type hint for the argument. :line, :column and :file
    // give the source position used in error messages.
    const__12 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "timer")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "UrlAndMethodClientTimer")})))})), RT.keyword((String)null, "line"), Integer.valueOf(11), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    const__13 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "http-client-metrics-summary");
    const__16 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "metrics-registry"))})), RT.keyword((String)null, "line"), Integer.valueOf(28), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    const__17 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "extract-namespaced-metrics");
    const__20 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "namespace")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "String")})), Symbol.intern((String)null, "registry"), Symbol.intern((String)null, "extractor"), Symbol.intern((String)null, "formatter"))})), RT.keyword((String)null, "line"), Integer.valueOf(35), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    const__21 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "format-histogram");
    const__24 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "histogram")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Histogram")})))})), RT.keyword((String)null, "line"), Integer.valueOf(45), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    const__25 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "get-meters");
    const__28 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "registry")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "MetricRegistry")})), ((IObj)Symbol.intern((String)null, "filter")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "MetricFilter")})))})), RT.keyword((String)null, "line"), Integer.valueOf(54), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    const__29 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "get-histos");
    const__32 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "registry")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "MetricRegistry")})), ((IObj)Symbol.intern((String)null, "filter")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "MetricFilter")})))})), RT.keyword((String)null, "line"), Integer.valueOf(58), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    const__33 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "get-count");
    const__36 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "meter")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Meter")})))})), RT.keyword((String)null, "line"), Integer.valueOf(62), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    const__37 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "ai-service-metrics");
    const__40 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern((String)null, "metrics-registry")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "MetricRegistry")})))})), RT.keyword((String)null, "line"), Integer.valueOf(66), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
    const__41 = (Var)RT.var("galvotor.pe-infra-assistant.metrics", "create-status-callback-fn");
    // Unlike the maps above, this one has no :private key, so create-status-callback-fn is the
    // only public var this namespace defines.
    const__44 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "http-metrics"), Symbol.intern((String)null, "metrics-registry"), Symbol.intern((String)null, "db"), ((IObj)Symbol.intern((String)null, "ai-service")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "AiService")})))})), RT.keyword((String)null, "line"), Integer.valueOf(75), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/metrics.clj"});
  }

    
    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable can be thrown
     * without being declared. The cast is erased, so x itself is thrown. The return type exists
     * only so callers can write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
