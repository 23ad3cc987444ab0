/*
 * Installs when-ready!, which wraps a call to wait-and-register in a FutureTask and returns that
 * task at once. The task is first admitted into the handle's waiters atom, which refuses it when
 * the handle is stopped. Once admitted, it runs on a single-use executor and removes itself from
 * :futures when it ends. A stop predicate built here lets wait-and-register check for a stopped
 * handle or a cancelled task.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

/**
 * Defines when-ready!.
 */
public final class clustered_scheduler$fn__27643 extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var whenReadyVar = RT.var(NS, "when-ready!");
   public static final Var whenReadyOptsVar = RT.var(NS, "WhenReadyOpts");
   public static final Var waitersSchemaVar = RT.var(NS, "Waiters");
   public static final Var defaultInitialBackoffVar = RT.var(NS, "default-initial-backoff-ms");
   public static final Var defaultMaxBackoffVar = RT.var(NS, "default-max-backoff-ms");
   public static final Var admitWaiterVar = RT.var(NS, "admit-waiter!");
   public static final Var daemonExecutorVar = RT.var(NS, "daemon-executor");
   public static final Var waitAndRegisterVar = RT.var(NS, "wait-and-register");
   public static final Var validateVar = RT.var("schema.core", "validate");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern(NS);
   public static final Keyword infoKw = RT.keyword(null, "info");
   public static final Keyword errorKw = RT.keyword(null, "error");
   public static final Keyword schedulerKw = RT.keyword(null, "scheduler");
   public static final Keyword waitersKw = RT.keyword(null, "waiters");
   public static final Keyword stoppedKw = RT.keyword(null, "stopped?");
   public static final Keyword futuresKw = RT.keyword(null, "futures");
   public static final Keyword initialBackoffMsKw = RT.keyword(null, "initial-backoff-ms");
   public static final Keyword maxBackoffMsKw = RT.keyword(null, "max-backoff-ms");

   public Object invoke() {
      whenReadyVar.setMeta(RT.map(
            RT.keyword(null, "always-validate"), Boolean.TRUE,
            RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
                  Tuple.create(Symbol.intern("handle"), Symbol.intern("ready-fn"), Symbol.intern("register-fn")),
                  Tuple.create(Symbol.intern("handle"), Symbol.intern("ready-fn"), Symbol.intern("register-fn"), Symbol.intern("opts")))),
            RT.keyword(null, "doc"), "Returns a Future at once and, on a daemon thread, retries rounds of\n  `ready-fn` then `register-fn` (both of no arguments, truthy when done) with a\n  doubling, capped, jittered backoff (`opts`: WhenReadyOpts) until both\n  succeed; the Future then yields true. It yields false when the handle is\n  stopped or the scheduler shut down first; `stop-scheduler` cancels it. On a\n  stopped handle the Future returned is already cancelled."));
      whenReadyVar.bindRoot(new AFunction() {
         public Object invoke(Object handle, Object readyFn, Object registerFn) {
            // The three-argument form passes an empty map, so both backoff values fall back to
            // their defaults.
            return invoke(handle, readyFn, registerFn, PersistentArrayMap.EMPTY);
         }

         public Object invoke(Object handle, Object readyFn, Object registerFn, Object opts) {
            ((IFn)validateVar.getRawRoot()).invoke(whenReadyOptsVar.getRawRoot(), opts);
            // schema.core/validate returns the value it checked, so the waiters atom is read from
            // the handle and checked against Waiters in one step; a mismatch throws before any
            // task is made.
            Atom waiters = (Atom)((IFn)validateVar.getRawRoot()).invoke(waitersSchemaVar.getRawRoot(), RT.get(handle, waitersKw));
            Object initialBackoff = RT.get(opts, initialBackoffMsKw, defaultInitialBackoffVar.getRawRoot());
            Object maxBackoff = RT.get(opts, maxBackoffMsKw, defaultMaxBackoffVar.getRawRoot());
            // The logger is looked up once per call and captured by the task.
            Object logger = ((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym);
            // A one-slot array lets the stop function and the task body refer to the task, which
            // is only created after they are.
            FutureTask<?>[] task = new FutureTask<?>[1];
            IFn stop = new AFunction() {
               public Object invoke() {
                  // True once the handle's :stopped? flag is set or this task has been cancelled;
                  // the atom is read afresh on every call.
                  return RT.booleanCast(RT.get(waiters.deref(), stoppedKw)) || task[0].isCancelled();
               }
            };
            task[0] = new FutureTask<Object>(() -> {
               try {
                  return ((IFn)waitAndRegisterVar.getRawRoot()).invoke(RT.get(handle, schedulerKw), stop, readyFn, registerFn, initialBackoff, maxBackoff);
               } catch (Throwable t) {
                  // Only a Throwable that is itself an InterruptedException counts here; one that
                  // appears merely as a cause takes the error path.
                  if (t instanceof InterruptedException) {
                     ((IFn)logVar.getRawRoot()).invoke(logger, infoKw, null, "Clustered scheduler: waiter stopped before registering");
                     // An interrupted waiter completes normally with false instead of failing.
                     return Boolean.FALSE;
                  }
                  ((IFn)logVar.getRawRoot()).invoke(logger, errorKw, t, "Clustered scheduler: waiter failed");
                  // Any other failure is logged with its trace and rethrown, so the task completes
                  // exceptionally and get reports it as an ExecutionException.
                  throw Util.sneakyThrow(t);
               } finally {
                  // Runs whether the body returned, yielded false or threw, so a finished waiter
                  // never stays in :futures.
                  waiters.swap(new AFunction() {
                     public Object invoke(Object registry) {
                        return RT.assoc(registry, futuresKw, ((IPersistentSet)RT.get(registry, futuresKw)).disjoin(task[0]));
                     }
                  });
               }
            });
            // Admission happens before the task starts, so a stop that has already set :stopped?
            // keeps the task from ever running.
            if (!RT.booleanCast(((IFn)admitWaiterVar.getRawRoot()).invoke(waiters, task[0]))) {
               // cancel(false) marks the never-run task cancelled, so the caller's get throws
               // CancellationException instead of waiting.
               task[0].cancel(false);
               return task[0];
            }
            ExecutorService executor = (ExecutorService)((IFn)daemonExecutorVar.getRawRoot()).invoke();
            executor.execute(task[0]);
            // Calling shutdown right after execute lets the one submitted task run to completion
            // but accepts no further work, so the executor's thread can end once the task is done.
            executor.shutdown();
            return task[0];
         }
      });
      return whenReadyVar;
   }
}
