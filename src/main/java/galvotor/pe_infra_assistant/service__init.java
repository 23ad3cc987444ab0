/*
 * Loads a Clojure namespace from Java in two phases: the static initializer first fills every
 * static field with interned vars, symbols, keywords, metadata maps and boxed numbers, then calls
 * load. load switches into the namespace, sets up a service protocol var and then gives each
 * defined var its metadata and root value in a fixed order. The static fields are the only state
 * the two phases share, so load depends on __init0 having filled them. The defined vars are a
 * database builder, pool, timeout and purge defaults, an AI-config builder, two cleanup-job
 * functions and one reified service instance.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Holds only static state and is used through its static initializer and load; no instance is
 * created anywhere in the shown code.
 */
public class service__init {
   /**
    * Core vars such as in-ns, assoc and merge are looked up once by namespace and name, and load
    * calls them through getRawRoot, which reads the root value and ignores any thread-local
    * binding.
    */
   public static Var in_ns;
   public static AFn service_ns;
   public static AFn clojure_core_ns;
   public static Object infra_assistant_service;
   public static Var alter_meta_BANG_;
   public static Var infra_assistant_service__DEF_;
   public static Var assoc;
   public static Keyword doc_key;
   public static Var alter_var_root;
   public static Var merge;
   public static AFn protocol_on_map;
   public static Keyword sigs_key;
   public static Keyword var_key;
   public static Keyword method_map_key;
   public static Keyword method_builders_key;
   public static Var reset_methods;
   public static AFn infra_assistant_service_sym;
   /**
    * Each __DEF_ var is paired with a __META map; load applies the map before binding the root, so
    * the arglists, doc and :private flag are present by the time the var has a value.
    */
   public static Var make_db__DEF_;
   public static AFn make_db__META;
   public static Var default_db_spec__DEF_;
   public static AFn default_db_spec__META;
   public static AFn default_db_spec;
   public static Var default_db_timeout__DEF_;
   public static AFn default_db_timeout__META;
   public static Var sec__GT_ms;
   /**
    * These boxed Longs are shared: thirty feeds both the database timeout and the purge age,
    * twenty both connection limits, and one both purge intervals.
    */
   public static Object thirty;
   public static Var default_db_check_timeout__DEF_;
   public static AFn default_db_check_timeout__META;
   public static Object five;
   public static Var default_connections_per_route__DEF_;
   public static AFn default_connections_per_route__META;
   public static Object twenty;
   public static Var default_connections_total__DEF_;
   public static AFn default_connections_total__META;
   public static Var default_socket_timeout_milliseconds__DEF_;
   public static AFn default_socket_timeout_milliseconds__META;
   /**
    * Holds 120000, which is 120 seconds expressed in milliseconds.
    */
   public static Object socket_timeout_ms;
   public static Var default_conversation_purge_age_days__DEF_;
   public static AFn default_conversation_purge_age_days__META;
   public static Var default_conversation_purge_interval_ms__DEF_;
   public static AFn default_conversation_purge_interval_ms__META;
   public static Var days__GT_ms;
   public static Object one;
   public static Var default_tool_call_purge_interval_ms__DEF_;
   public static AFn default_tool_call_purge_interval_ms__META;
   public static Var clustered_scheduler_instance_name__DEF_;
   public static AFn clustered_scheduler_instance_name__META;
   public static Var make_ai_service_config__DEF_;
   public static AFn make_ai_service_config__META;
   public static Var register_cleanup_handlers_BANG___DEF_;
   public static AFn register_cleanup_handlers_BANG___META;
   public static Var store_cleanup_jobs_BANG___DEF_;
   public static AFn store_cleanup_jobs_BANG___META;
   public static Var pe_infra_assistant__DEF_;
   public static AFn pe_infra_assistant__META;

   static {
      // __init0 must run before load because load reads every field it fills; a field still null
      // at that point would fail inside load's try block.
      __init0();
      // Pushes thread bindings for the current namespace and the class loader, using this class's
      // own loader, so in-ns and the definitions made during load stay on this thread; the finally
      // pops them even when load throws, which restores the caller's namespace.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.service__init").getClassLoader());
      try {
         load();
      } finally {
         Var.popThreadBindings();
      }
   }

   public static void load() {
      try {
         ((IFn)in_ns.getRawRoot()).invoke(service_ns);
         ((IFn)new service$loading__6814__auto____25139()).invoke();
         // The transactional step runs only when the namespace symbol differs from clojure.core;
         // the two symbols are interned from different fixed strings, so for this class the step
         // always runs.
         if (!((Symbol)service_ns).equals(clojure_core_ns)) {
            LockingTransaction.runInTransaction((Callable)new service$fn__28185());
         }
         ((IFn)new service$fn__28187()).invoke();
         // Set up the InfraAssistantService protocol var and reset its method cache
         ((IFn)alter_meta_BANG_.getRawRoot()).invoke(infra_assistant_service__DEF_, assoc.getRawRoot(), doc_key, null);
         ((IFn)alter_var_root.getRawRoot()).invoke(infra_assistant_service__DEF_, merge.getRawRoot(), ((IFn)assoc.getRawRoot()).invoke(protocol_on_map, sigs_key, null, var_key, infra_assistant_service__DEF_, method_map_key, PersistentArrayMap.EMPTY, method_builders_key, PersistentArrayMap.EMPTY));
         ((IFn)reset_methods.getRawRoot()).invoke(infra_assistant_service__DEF_.getRawRoot());
         // Every definition from here on follows the same two steps, metadata first and root value
         // second; each function var is bound to a fresh instance of its implementing class.
         make_db__DEF_.setMeta((IPersistentMap)make_db__META);
         make_db__DEF_.bindRoot(new service$make_db());
         default_db_spec__DEF_.setMeta((IPersistentMap)default_db_spec__META);
         default_db_spec__DEF_.bindRoot(default_db_spec);
         default_db_timeout__DEF_.setMeta((IPersistentMap)default_db_timeout__META);
         // Binds whatever sec->ms returns for 30, computed once at load time; a later change to
         // that function does not update this value.
         default_db_timeout__DEF_.bindRoot(((IFn)sec__GT_ms.getRawRoot()).invoke(thirty));
         default_db_check_timeout__DEF_.setMeta((IPersistentMap)default_db_check_timeout__META);
         // Computed the same way as the database timeout, from 5 instead of 30.
         default_db_check_timeout__DEF_.bindRoot(((IFn)sec__GT_ms.getRawRoot()).invoke(five));
         default_connections_per_route__DEF_.setMeta((IPersistentMap)default_connections_per_route__META);
         // Per-route and total connection defaults are bound to the same boxed 20, so editing the
         // twenty field changes both defaults at once.
         default_connections_per_route__DEF_.bindRoot(twenty);
         default_connections_total__DEF_.setMeta((IPersistentMap)default_connections_total__META);
         default_connections_total__DEF_.bindRoot(twenty);
         default_socket_timeout_milliseconds__DEF_.setMeta((IPersistentMap)default_socket_timeout_milliseconds__META);
         // Bound directly as a millisecond count, with no conversion call, unlike the two database
         // timeouts above.
         default_socket_timeout_milliseconds__DEF_.bindRoot(socket_timeout_ms);
         default_conversation_purge_age_days__DEF_.setMeta((IPersistentMap)default_conversation_purge_age_days__META);
         // Bound raw as a count of days, reusing thirty, while the neighbouring purge values are
         // in milliseconds.
         default_conversation_purge_age_days__DEF_.bindRoot(thirty);
         default_conversation_purge_interval_ms__DEF_.setMeta((IPersistentMap)default_conversation_purge_interval_ms__META);
         // Each purge interval makes its own days->ms call with one, so both hold equal results
         // that can be edited independently.
         default_conversation_purge_interval_ms__DEF_.bindRoot(((IFn)days__GT_ms.getRawRoot()).invoke(one));
         default_tool_call_purge_interval_ms__DEF_.setMeta((IPersistentMap)default_tool_call_purge_interval_ms__META);
         default_tool_call_purge_interval_ms__DEF_.bindRoot(((IFn)days__GT_ms.getRawRoot()).invoke(one));
         clustered_scheduler_instance_name__DEF_.setMeta((IPersistentMap)clustered_scheduler_instance_name__META);
         // The scheduler instance name is a fixed string literal with no default lookup or
         // override in this loader.
         clustered_scheduler_instance_name__DEF_.bindRoot("pe-infra-assistant");
         make_ai_service_config__DEF_.setMeta((IPersistentMap)make_ai_service_config__META);
         make_ai_service_config__DEF_.bindRoot(new service$make_ai_service_config());
         register_cleanup_handlers_BANG___DEF_.setMeta((IPersistentMap)register_cleanup_handlers_BANG___META);
         // Only the function is defined here; load never invokes it, so no handlers are registered
         // just by loading the namespace.
         register_cleanup_handlers_BANG___DEF_.bindRoot(new service$register_cleanup_handlers_BANG_());
         store_cleanup_jobs_BANG___DEF_.setMeta((IPersistentMap)store_cleanup_jobs_BANG___META);
         // Also only defined here; load does not call it, so no cleanup jobs are stored just by
         // loading the namespace.
         store_cleanup_jobs_BANG___DEF_.bindRoot(new service$store_cleanup_jobs_BANG_());
         pe_infra_assistant__DEF_.setMeta((IPersistentMap)pe_infra_assistant__META);
         // The reified instance is created once, with a null constructor argument, and shared by
         // every reader of the var.
         pe_infra_assistant__DEF_.bindRoot(new service$reify__28213(null));
      } catch (Throwable undeclared) {
         // Passes the original throwable on unwrapped; the throw in front satisfies Java's flow
         // rules, since rethrow never returns normally.
         throw rethrow(undeclared);
      }
   }

   public static void __init0() {
      // RT.var finds or creates each var by namespace and name, so a lookup succeeds even before
      // the var has a root value.
      in_ns = (Var)RT.var("clojure.core", "in-ns");
      // Held as AFn, but the value is the Symbol that load casts back to compare with
      // clojure.core.
      service_ns = (AFn)Symbol.intern((String)null, "galvotor.pe-infra-assistant.service");
      clojure_core_ns = (AFn)Symbol.intern((String)null, "clojure.core");
      infra_assistant_service = RT.classForName("galvotor.pe_infra_assistant.service.InfraAssistantService");
      alter_meta_BANG_ = (Var)RT.var("clojure.core", "alter-meta!");
      // The protocol var whose metadata and root map load rewrites before resetting its methods.
      infra_assistant_service__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "InfraAssistantService");
      assoc = (Var)RT.var("clojure.core", "assoc");
      doc_key = (Keyword)RT.keyword((String)null, "doc");
      alter_var_root = (Var)RT.var("clojure.core", "alter-var-root");
      merge = (Var)RT.var("clojure.core", "merge");
      // :on holds the interface name as a symbol and :on-interface the loaded Class for the same
      // name; both come from one string, so a rename must change both.
      protocol_on_map = (AFn)RT.map(RT.keyword((String)null, "on"), Symbol.intern((String)null, "galvotor.pe_infra_assistant.service.InfraAssistantService"), RT.keyword((String)null, "on-interface"), RT.classForName("galvotor.pe_infra_assistant.service.InfraAssistantService"));
      sigs_key = (Keyword)RT.keyword((String)null, "sigs");
      var_key = (Keyword)RT.keyword((String)null, "var");
      method_map_key = (Keyword)RT.keyword((String)null, "method-map");
      method_builders_key = (Keyword)RT.keyword((String)null, "method-builders");
      reset_methods = (Var)RT.var("clojure.core", "-reset-methods");
      infra_assistant_service_sym = (AFn)Symbol.intern((String)null, "InfraAssistantService");
      make_db__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "make-db");
      // make-db is private and has one arity of six positional parameters.
      make_db__META = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "db-spec"), Symbol.intern((String)null, "migration-db-spec"), Symbol.intern((String)null, "db-timeout"), Symbol.intern((String)null, "check-timeout"), Symbol.intern((String)null, "replication-mode"), Symbol.intern((String)null, "bootstrapping-fn"))})), RT.keyword((String)null, "line"), 29, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      default_db_spec__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-db-spec");
      default_db_spec__META = (AFn)RT.map(RT.keyword((String)null, "line"), 46, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      // A four-key connection map for a test database, bound unchanged as default-db-spec; the
      // subname and user are the same string.
      default_db_spec = (AFn)RT.map(RT.keyword((String)null, "subprotocol"), "postgresql", RT.keyword((String)null, "subname"), "pe_infra_assistant_test", RT.keyword((String)null, "user"), "pe_infra_assistant_test", RT.keyword((String)null, "password"), "DB_PASSWORD_PLACEHOLDER");
      default_db_timeout__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-db-timeout");
      default_db_timeout__META = (AFn)RT.map(RT.keyword((String)null, "line"), 50, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      // Comes from another namespace; load invokes its root, so that var must already be bound to
      // a function before load reaches the timeouts.
      sec__GT_ms = (Var)RT.var("galvotor.kitchensink.time", "sec->ms");
      thirty = 30L;
      default_db_check_timeout__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-db-check-timeout");
      default_db_check_timeout__META = (AFn)RT.map(RT.keyword((String)null, "line"), 51, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      five = 5L;
      default_connections_per_route__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-connections-per-route");
      default_connections_per_route__META = (AFn)RT.map(RT.keyword((String)null, "line"), 52, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      twenty = 20L;
      default_connections_total__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-connections-total");
      default_connections_total__META = (AFn)RT.map(RT.keyword((String)null, "line"), 53, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      default_socket_timeout_milliseconds__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-socket-timeout-milliseconds");
      default_socket_timeout_milliseconds__META = (AFn)RT.map(RT.keyword((String)null, "line"), 54, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      // 120000 ms divides into 120 seconds, or two minutes.
      socket_timeout_ms = 120000L;
      default_conversation_purge_age_days__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-conversation-purge-age-days");
      default_conversation_purge_age_days__META = (AFn)RT.map(RT.keyword((String)null, "line"), 55, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      default_conversation_purge_interval_ms__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-conversation-purge-interval-ms");
      default_conversation_purge_interval_ms__META = (AFn)RT.map(RT.keyword((String)null, "line"), 56, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      // Like sec->ms, its root is invoked during load, so it must already be bound by then.
      days__GT_ms = (Var)RT.var("galvotor.kitchensink.time", "days->ms");
      one = 1L;
      default_tool_call_purge_interval_ms__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "default-tool-call-purge-interval-ms");
      default_tool_call_purge_interval_ms__META = (AFn)RT.map(RT.keyword((String)null, "line"), 57, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      clustered_scheduler_instance_name__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "clustered-scheduler-instance-name");
      clustered_scheduler_instance_name__META = (AFn)RT.map(RT.keyword((String)null, "line"), 58, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      make_ai_service_config__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "make-ai-service-config");
      // The single arity takes a destructured map of ten keys first, then four positional values:
      // HTTP client options, service URLs, an encryption key and a metrics registry.
      make_ai_service_config__META = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), RT.vector(Symbol.intern((String)null, "api-key"), Symbol.intern((String)null, "llm-url"), Symbol.intern((String)null, "ai-provider"), Symbol.intern((String)null, "store-completions"), Symbol.intern((String)null, "llm-timeout"), Symbol.intern((String)null, "pdb-timeout-seconds"), Symbol.intern((String)null, "azure-api-version"), Symbol.intern((String)null, "infra-assistant-model-name"), Symbol.intern((String)null, "puppet-db-agent-model-name"), Symbol.intern((String)null, "pe-version-override"))), Symbol.intern((String)null, "http-client-options"), Symbol.intern((String)null, "service-urls"), Symbol.intern((String)null, "encryption-key"), Symbol.intern((String)null, "metrics-registry"))})), RT.keyword((String)null, "line"), 60, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      register_cleanup_handlers_BANG___DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "register-cleanup-handlers!");
      // The ai-service parameter carries an AiService tag as a type hint; the handler function
      // takes the scheduler first.
      register_cleanup_handlers_BANG___META = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "clustered-scheduler"), ((IObj)Symbol.intern((String)null, "ai-service")).withMeta((IPersistentMap)RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "AiService"))))})), RT.keyword((String)null, "doc"), "Registers the node-local handler functions for the two cluster-wide cleanup\n  jobs on the clustered scheduler's handler registry. Registration alone does\n  not schedule anything -- see store-cleanup-jobs!.", RT.keyword((String)null, "line"), 88, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      store_cleanup_jobs_BANG___DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "store-cleanup-jobs!");
      // One arity with just the clustered scheduler, the same object that the handler registration
      // takes as its first argument.
      store_cleanup_jobs_BANG___META = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "clustered-scheduler"))})), RT.keyword((String)null, "doc"), "Reconciles both cluster-wide cleanup jobs onto the clustered scheduler's\n  shared store. Idempotent: safe to call on every boot via reconcile-on-change.\n  Handlers must already be registered (see register-cleanup-handlers!).\n  Returns true only if both jobs were stored (a nil result is a failed store).\n  Both are attempted even if one returns nil, so a single bad store does not\n  keep the other from being registered; the caller (registration's background\n  round) retries the whole round on false. An exception propagates, and the\n  library's retry loop retries the round.", RT.keyword((String)null, "line"), 115, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
      pe_infra_assistant__DEF_ = (Var)RT.var("galvotor.pe-infra-assistant.service", "pe-infra-assistant");
      // Unlike the builders and cleanup functions, this metadata has no :private flag, so the
      // service var is public.
      pe_infra_assistant__META = (AFn)RT.map(RT.keyword((String)null, "line"), 147, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "galvotor/pe_infra_assistant/service.clj");
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at run time, so the original throwable propagates
      // with its own type and stack trace.
      throw (T)thrown;
   }
}
