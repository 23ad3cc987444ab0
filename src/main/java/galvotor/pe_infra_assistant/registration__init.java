/*
 * Defines the namespace galvotor.pe-infra-assistant.registration. __init0 interns eight vars,
 * builds their metadata with docstrings, boxes two Long timeouts and prepares a doc map for the
 * namespace itself. load() then makes the namespace current, installs that doc map and runs two
 * setup function objects. After that it binds each var's root: two vars get the timeout values and
 * six get function objects. The static block runs __init0, then load() inside thread bindings that
 * Compiler.pushNSandLoader pushes and a finally block pops. Any Throwable from load() is rethrown
 * as it is.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads galvotor.pe-infra-assistant.registration. None of its metadata maps has a :private key,
 * so every var here is public, the two timeouts included.
 */
public class registration__init {
  public static Var inNsVar;
  public static AFn nsSymbol;
  /**
   * Holds only a :doc entry. load() installs it with resetMeta, which replaces the namespace's
   * whole metadata.
   */
  public static AFn nsDocMeta;
  public static AFn clojureCoreSymbol;
  public static Var datasourceReadyTimeoutMsVar;
  public static AFn datasourceReadyTimeoutMsMeta;
  /**
   * Boxed Long 5000, in milliseconds, so five seconds. It becomes the root of
   * datasource-ready-timeout-ms as a plain value, not as a function.
   */
  public static Object datasourceReadyTimeoutMs;
  public static Var registrationStopWaitMsVar;
  public static AFn registrationStopWaitMsMeta;
  /**
   * Also a boxed Long of 5000 ms, kept separate from the readiness timeout, so changing one leaves
   * the other unchanged.
   */
  public static Object registrationStopWaitMs;
  public static Var guardRegistrationVar;
  public static AFn guardRegistrationMeta;
  public static Var awaitRegistrationIdleVar;
  public static AFn awaitRegistrationIdleMeta;
  public static Var callWithInterruptDeferredVar;
  public static AFn callWithInterruptDeferredMeta;
  public static Var stopSchedulerQuietlyVar;
  public static AFn stopSchedulerQuietlyMeta;
  public static Var standDownVar;
  public static AFn standDownMeta;
  public static Var registerWhenReadyVar;
  public static AFn registerWhenReadyMeta;

  static {
    // Must run before load(): load() reads the static fields, which are null until __init0 sets
    // them.
    __init0();
    // Pushes thread bindings that include *ns* and the loader of this class. in-ns inside load()
    // may set *ns* only while such a binding exists, so this push has to come first.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.pe_infra_assistant.registration__init").getClassLoader());
    try {
      load();
    } finally {
      // Runs in finally so the thread's bindings are restored even if load() throws; the class
      // then fails to initialize.
      Var.popThreadBindings();
    }

  }

  public static void load() {
    try {
      ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
      // resetMeta replaces rather than merges, so the namespace's metadata ends up as the single
      // :doc entry.
      Namespace.find((Symbol)nsSymbol).resetMeta((IPersistentMap)nsDocMeta);
      new registration$loading__6814__auto____27257().invoke();
      // Always true, since nsSymbol is never clojure.core. The function object therefore runs
      // inside an STM transaction that retries it on conflict.
      if(!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
        LockingTransaction.runInTransaction(new registration$fn__27715());
      }

      // Metadata goes on before each root is bound, so :doc and the location keys are present once
      // the var has a value. The two timeout vars are bound first.
      datasourceReadyTimeoutMsVar.setMeta((IPersistentMap)datasourceReadyTimeoutMsMeta);
      // Binds the Long itself, so code that reads this var gets 5000, not a function to call.
      datasourceReadyTimeoutMsVar.bindRoot(datasourceReadyTimeoutMs);
      registrationStopWaitMsVar.setMeta((IPersistentMap)registrationStopWaitMsMeta);
      registrationStopWaitMsVar.bindRoot(registrationStopWaitMs);
      guardRegistrationVar.setMeta((IPersistentMap)guardRegistrationMeta);
      guardRegistrationVar.bindRoot(new registration$guard_registration());
      awaitRegistrationIdleVar.setMeta((IPersistentMap)awaitRegistrationIdleMeta);
      awaitRegistrationIdleVar.bindRoot(new registration$await_registration_idle());
      callWithInterruptDeferredVar.setMeta((IPersistentMap)callWithInterruptDeferredMeta);
      callWithInterruptDeferredVar.bindRoot(new registration$call_with_interrupt_deferred());
      stopSchedulerQuietlyVar.setMeta((IPersistentMap)stopSchedulerQuietlyMeta);
      stopSchedulerQuietlyVar.bindRoot(new registration$stop_scheduler_quietly_BANG_());
      standDownVar.setMeta((IPersistentMap)standDownMeta);
      standDownVar.bindRoot(new registration$stand_down_BANG_());
      registerWhenReadyVar.setMeta((IPersistentMap)registerWhenReadyMeta);
      // Last of the six function vars. Once load() returns without throwing, all eight vars have
      // roots.
      registerWhenReadyVar.bindRoot(new registration$register_when_ready_BANG_());
    } catch (Throwable t) {
	    	// Passes the original Throwable on unchanged, checked exceptions included, with no
	    	// RuntimeException wrapper.
	    	throw rethrow(t);
	}
  }

  /**
   * Interns all eight vars unbound and builds every constant that load() reads. Nothing here binds
   * a root, so all that matters is that this method completes before load() starts.
   */
  public static void __init0() {
    inNsVar = RT.var("clojure.core", "in-ns");
    // The namespace docstring appears twice, in this symbol's metadata and in nsDocMeta, which
    // load() installs on the namespace. The two copies must be edited together, or the namespace
    // doc and the symbol's doc drift apart.
    nsSymbol = (AFn)Symbol.intern(null, "galvotor.pe-infra-assistant.registration").withMeta(RT.map(new Object[]{RT.keyword(null, "doc"), "Background registration of a clustered scheduler's durable jobs.\n\n  Storing a durable job reaches the shared scheduler database, so doing it in a\n  service's `start` would make an unreachable database block or fail startup.\n  Instead the caller registers the node-local handlers just before starting the\n  round, and the durable jobs are stored from a background `cs/when-ready!`\n  round that retries until the database is reachable (see\n  `register-when-ready!`). `stop` must not close\n  the database pool under a round that is still running, so the service stops\n  through `stand-down!`, which uses `guard-registration`'s lock and\n  `await-registration-idle` to wait, bounded, for such a round."}));
    nsDocMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "doc"), "Background registration of a clustered scheduler's durable jobs.\n\n  Storing a durable job reaches the shared scheduler database, so doing it in a\n  service's `start` would make an unreachable database block or fail startup.\n  Instead the caller registers the node-local handlers just before starting the\n  round, and the durable jobs are stored from a background `cs/when-ready!`\n  round that retries until the database is reachable (see\n  `register-when-ready!`). `stop` must not close\n  the database pool under a round that is still running, so the service stops\n  through `stand-down!`, which uses `guard-registration`'s lock and\n  `await-registration-idle` to wait, bounded, for such a round."});
    clojureCoreSymbol = Symbol.intern(null, "clojure.core");
    datasourceReadyTimeoutMsVar = RT.var("galvotor.pe-infra-assistant.registration", "datasource-ready-timeout-ms");
    // No :private key, so this var is public. There is no :arglists entry because the root is a
    // number, not a function.
    datasourceReadyTimeoutMsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), Integer.valueOf(20), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/registration.clj", RT.keyword(null, "doc"), "How long each background registration round waits for the database pool to\n  become ready before giving up on that round (the next round retries)."});
    // 5000L is boxed to Long, the type Clojure uses for integer literals.
    datasourceReadyTimeoutMs = Long.valueOf(5000L);
    registrationStopWaitMsVar = RT.var("galvotor.pe-infra-assistant.registration", "registration-stop-wait-ms");
    registrationStopWaitMsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), Integer.valueOf(25), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/registration.clj", RT.keyword(null, "doc"), "How long `stop` waits for a background job registration round that is\n  already running before it closes the database pool anyway."});
    // The same 5000 ms as the readiness timeout, but a separate object and var.
    registrationStopWaitMs = Long.valueOf(5000L);
    guardRegistrationVar = RT.var("galvotor.pe-infra-assistant.registration", "guard-registration");
    // In :arglists, lock carries a ReentrantLock :tag. The tag only records a type hint; this map
    // enforces nothing, and any nil check on lock belongs to the function bound in load().
    guardRegistrationMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "lock").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "ReentrantLock")})), Symbol.intern(null, "register-fn"))})), RT.keyword(null, "doc"), "Wraps a `cs/when-ready!` register-fn so that `await-registration-idle` can\n  tell whether a registration round that has started is still running.\n  `cs/stop-scheduler` cancels the background registration, which interrupts its\n  thread, but does not wait for it to exit, so `stop` waits on `lock` before\n  closing the database pool the round uses.\n\n  The lock is taken interruptibly: a round whose thread has been interrupted\n  by the cancel before it takes the lock does not start (`when-ready!` treats\n  the resulting InterruptedException as a clean stop). Only the registration\n  itself is guarded: the readiness wait before it is bounded and normally\n  interrupted by the cancel, so stop need not wait for it. `lock` must be\n  non-nil here (an IllegalArgumentException otherwise, which callers' `catch\n  Exception` blocks see, unlike an AssertionError), unlike in\n  `await-registration-idle`, where nil counts as idle.", RT.keyword(null, "line"), Integer.valueOf(30), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/registration.clj"});
    awaitRegistrationIdleVar = RT.var("galvotor.pe-infra-assistant.registration", "await-registration-idle");
    // lock is tagged ReentrantLock here, as in guard-registration; timeout-ms carries no type
    // hint.
    awaitRegistrationIdleMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "lock").withMeta(RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "ReentrantLock")})), Symbol.intern(null, "timeout-ms"))})), RT.keyword(null, "doc"), "Waits up to `timeout-ms` for a registration round guarded by\n  `guard-registration` on `lock` to finish, returning true if none is running.\n  Call it, from a thread other than the round's own, after `cs/stop-scheduler`\n  has cancelled the registration. (The lock is reentrant, so the round's own\n  thread would always report idle.) It does not throw: after the timeout it\n  logs a warning and returns false, and if the calling thread is interrupted it\n  logs, restores the interrupt flag and returns false. A nil `lock` counts as\n  idle. The messages assume the caller closes the database pool next. A thread\n  that already has its interrupt flag set gets no wait at all, so call this\n  through `stand-down!`, which defers the flag.", RT.keyword(null, "line"), Integer.valueOf(55), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/registration.clj"});
    callWithInterruptDeferredVar = RT.var("galvotor.pe-infra-assistant.registration", "call-with-interrupt-deferred");
    // A single untagged argument f, so the recorded signature places no type on it.
    callWithInterruptDeferredMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "f"))})), RT.keyword(null, "doc"), "Calls `f` with the calling thread's interrupt flag cleared and returns its\n  value. The flag is set again afterwards if it was set on entry, even when `f`\n  throws. An interrupt that arrives while `f` runs is not deferred: it\n  interrupts `f` as usual, and the flag is left set on return unless `f`\n  consumed it (for example by throwing InterruptedException). Use it for a\n  step that blocks interruptibly and must run to completion regardless, such\n  as a thread pool's awaitTermination, which throws at once on a set flag.", RT.keyword(null, "line"), Integer.valueOf(81), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/registration.clj"});
    stopSchedulerQuietlyVar = RT.var("galvotor.pe-infra-assistant.registration", "stop-scheduler-quietly!");
    stopSchedulerQuietlyMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "handle"))})), RT.keyword(null, "doc"), "Stops `handle`, logging rather than propagating an Exception, so stand-down\n  paths continue. An interrupt that surfaces while stopping is logged and\n  the interrupt flag is set again.", RT.keyword(null, "line"), Integer.valueOf(97), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/registration.clj"});
    standDownVar = RT.var("galvotor.pe-infra-assistant.registration", "stand-down!");
    // Two untagged arguments, handle and lock. Its doc ties the wait bound to
    // registration-stop-wait-ms, the var that load() binds to registrationStopWaitMs.
    standDownMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "handle"), Symbol.intern(null, "lock"))})), RT.keyword(null, "doc"), "Stands the clustered scheduler `handle` down without deleting any jobs, then\n  waits, bounded by `registration-stop-wait-ms`, for a registration round\n  guarded by `lock` that is still running (see `await-registration-idle`), so\n  the caller can close the database pool next. Returns true if no round was\n  still running, false if the wait timed out or was interrupted, and nil for a\n  nil `handle`, which is a no-op for a stop that runs on a context built before\n  the scheduler existed. An Exception from stopping the scheduler is logged and\n  the wait still happens. An interrupt pending on entry, or one that surfaces while the\n  scheduler stops, is held back for the wait, so it cannot skip it, and is set\n  again afterwards.", RT.keyword(null, "line"), Integer.valueOf(110), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/registration.clj"});
    registerWhenReadyVar = RT.var("galvotor.pe-infra-assistant.registration", "register-when-ready!");
    // Four arguments, none with a :tag. Any rejection of a nil datasource or lock, as the doc
    // states, comes from the function bound in load(), not from this metadata.
    registerWhenReadyMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "handle"), Symbol.intern(null, "datasource"), Symbol.intern(null, "lock"), Symbol.intern(null, "register!"))})), RT.keyword(null, "doc"), "Stores the durable jobs and then starts the clustered scheduler once\n  `datasource` is ready, on a background thread, so an unreachable database\n  neither delays `start` nor leaves the jobs unregistered until the next\n  restart: each round in which `register!` (a function of no arguments\n  returning a truthy value when it is done) returns a falsey value, or throws,\n  is retried. A pool whose own initialization failed still counts as ready, so\n  `register!` then fails on every `getConnection` and rounds keep retrying\n  (with the library's warnings) until a restart.\n  `cs/start-scheduling!` runs only after a round's `register!` succeeded; a\n  round whose `cs/start-scheduling!` throws is retried whole.\n\n  The scheduler leaves standby only once `register!` succeeds, so a store call\n  that keeps failing keeps every clustered job on this node from firing; the\n  library logs the failure (an error every 10 rounds). Rounds are guarded by\n  `lock`, which `stand-down!` waits on. Returns the `cs/when-ready!` Future,\n  which callers need not keep: stopping the scheduler cancels it. Calling this\n  again while a registration is pending throws an IllegalStateException; after\n  the scheduler was stopped it returns an already-cancelled Future instead.\n  A nil `datasource` or `lock` throws an IllegalArgumentException at once,\n  rather than failing inside the background round.", RT.keyword(null, "line"), Integer.valueOf(129), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "galvotor/pe_infra_assistant/registration.clj"});
  }

    
    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so x is thrown as
     * it is. The method never returns; its return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
