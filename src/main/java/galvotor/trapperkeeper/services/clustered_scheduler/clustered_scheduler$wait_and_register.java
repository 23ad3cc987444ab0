/*
 * Retries two steps in rounds until both pass: a readiness check, then registration. Each step
 * runs through attempt with a message, a step keyword, the shared traced volatile and halt. halt
 * is checked before each round, between the two steps and before sleeping, so a stop request is
 * noticed within one step. Between rounds the thread sleeps a jittered delay based on backoff,
 * which next-backoff-ms doubles up to maxBackoffMs. Every escalate-every-rounds rounds, an error
 * line warns that jobs are not firing on this node.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;
import clojure.lang.Volatile;

import org.quartz.Scheduler;

/**
 * wait-and-register: the when-ready! loop. True once register-fn succeeds, false once the
 * scheduler is shut down or stop? holds; an interrupt propagates.
 */
public final class clustered_scheduler$wait_and_register extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var attemptVar = RT.var(NS, "attempt");
   public static final Var nextBackoffVar = RT.var(NS, "next-backoff-ms");
   public static final Var jitteredDelayVar = RT.var(NS, "jittered-delay-ms");
   public static final Var escalateEveryRoundsVar = RT.var(NS, "escalate-every-rounds");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern(NS);
   public static final Keyword infoKw = RT.keyword(null, "info");
   public static final Keyword errorKw = RT.keyword(null, "error");
   public static final Keyword readyKw = RT.keyword(null, "ready");
   public static final Keyword registerKw = RT.keyword(null, "register");

   public Object invoke(Object scheduler, Object stop, Object readyFn, Object registerFn, Object initialBackoffMs, Object maxBackoffMs) {
      IFn attempt = (IFn)attemptVar.getRawRoot();
      Object logger = ((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym);
      // One volatile is shared across all rounds and both steps and handed to every attempt call;
      // what it tracks is up to attempt.
      Volatile traced = new Volatile(PersistentHashSet.EMPTY);
      IFn halt = new AFunction() {
         public Object invoke() {
            try {
               // The || short-circuits, so isShutdown is not queried once stop? is truthy. Its
               // checked SchedulerException is rethrown unchecked.
               return RT.booleanCast(((IFn)stop).invoke()) || ((Scheduler)scheduler).isShutdown();
            } catch (Exception e) {
               throw Util.sneakyThrow(e);
            }
         }
      };
      Object backoff = initialBackoffMs;
      // round starts at 1 and numbers the round in progress, which is the count reported on
      // success and in the escalation message.
      for (long round = 1; !RT.booleanCast(halt.invoke()); round++) {
         if (RT.booleanCast(attempt.invoke(readyFn, "Clustered scheduler: database not ready", readyKw, traced, halt))) {
            // Rechecked after a successful readiness check, so registration is not attempted if
            // halt became true during that step.
            if (RT.booleanCast(halt.invoke())) {
               break;
            }
            if (RT.booleanCast(attempt.invoke(registerFn, "Clustered scheduler: registration failed", registerKw, traced, halt))) {
               ((IFn)logVar.getRawRoot()).invoke(logger, infoKw, null, "Clustered scheduler: registration succeeded after " + round + " round(s)");
               return Boolean.TRUE;
            }
         }
         if (RT.booleanCast(halt.invoke())) {
            break;
         }
         // Example with escalate-every-rounds of 10: rounds 10, 20 and 30 log an error, and the
         // rounds in between stay quiet.
         if (round % RT.longCast(escalateEveryRoundsVar.getRawRoot()) == 0) {
            ((IFn)logVar.getRawRoot()).invoke(logger, errorKw, null, "Clustered scheduler: still not registered after " + round + " rounds; clustered jobs on this node are not firing");
         }
         try {
            // InterruptedException is rethrown unchecked, not swallowed, so an interrupt ends the
            // loop at once.
            Thread.sleep(RT.longCast(((IFn)jitteredDelayVar.getRawRoot()).invoke(backoff)));
         } catch (InterruptedException e) {
            throw Util.sneakyThrow(e);
         }
         // Example with an initial backoff of 1000 and a max of 8000: successive delays are based
         // on 1000, 2000, 4000, 8000, 8000.
         backoff = ((IFn)nextBackoffVar.getRawRoot()).invoke(backoff, maxBackoffMs);
      }
      return Boolean.FALSE;
   }
}
