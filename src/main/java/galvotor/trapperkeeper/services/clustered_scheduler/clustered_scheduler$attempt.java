/*
 * Runs a zero-argument step with a per-call failure reporter bound. Ordinary exceptions become a
 * logged nil that callers can retry on, while interrupts escape. traced is a volatile set of [site
 * kind] pairs shared across calls, so repeated falsey results at one site warn only once. halt is
 * a zero-argument function, consulted only when an exception looks interrupt-caused, that decides
 * whether to stop instead of logging.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.IPersistentVector;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;
import clojure.lang.Volatile;

/**
 * attempt: calls f with *failure-reporter* routed through log-failure!; an exception becomes nil
 * after logging, a falsey result is warned about once per site, and an interrupt propagates.
 */
public final class clustered_scheduler$attempt extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var failureReporterVar = RT.var(NS, "*failure-reporter*");
   public static final Var logFailureVar = RT.var(NS, "log-failure!");
   public static final Var interruptedVar = RT.var(NS, "interrupted?");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern(NS);
   public static final Keyword warnKw = RT.keyword(null, "warn");
   public static final Keyword falseyKw = RT.keyword(null, "falsey");

   public Object invoke(Object f, Object failureMsg, Object site, Object traced, Object halt) {
      // The reporter lets code inside f log failures with this call's site, traced set and halt,
      // supplying only the exception and the message.
      IFn reporter = new AFunction() {
         public Object invoke(Object e, Object message) {
            return ((IFn)logFailureVar.getRawRoot()).invoke(e, message, site, traced, halt);
         }
      };
      Object result;
      // The binding is thread-local and popped in finally, so it never outlives this call, even
      // when an exception escapes.
      Var.pushThreadBindings(RT.map(failureReporterVar, reporter));
      // Only Exception is caught, so an Error passes through after the binding is popped.
      try {
         result = ((IFn)f).invoke();
      } catch (Exception e) {
         // A direct InterruptedException always propagates, and sneakyThrow rethrows the checked
         // exception unchanged.
         if (e instanceof InterruptedException) {
            throw Util.sneakyThrow(e);
         }
         // An exception that interrupted? classifies as interrupt-caused escapes only if halt
         // returns truthy or the thread's interrupt flag is set. Otherwise it is logged like any
         // other failure.
         if (RT.booleanCast(((IFn)interruptedVar.getRawRoot()).invoke(e))
               && (RT.booleanCast(((IFn)halt).invoke()) || Thread.currentThread().isInterrupted())) {
            InterruptedException interrupt = new InterruptedException("Interrupted at " + site);
            // Keeping the original exception as the cause preserves where the interrupt surfaced.
            interrupt.initCause(e);
            throw Util.sneakyThrow(interrupt);
         }
         ((IFn)logFailureVar.getRawRoot()).invoke(e, failureMsg, site, traced, halt);
         return null;
      } finally {
         Var.popThreadBindings();
      }
      // Falsey means nil or false. The value is still returned unchanged, and it is only warned
      // about.
      if (!RT.booleanCast(result)) {
         // For example, site :store returning nil adds [:store :falsey] and logs one warning, and
         // later nil results at :store log nothing.
         IPersistentVector key = RT.vector(site, falseyKw);
         IPersistentSet seen = (IPersistentSet)((Volatile)traced).deref();
         if (!seen.contains(key)) {
            ((Volatile)traced).reset(seen.cons(key));
            ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym), warnKw, null,
                  failureMsg + ": " + site + " returned " + result + "; retrying");
         }
      }
      return result;
   }
}
