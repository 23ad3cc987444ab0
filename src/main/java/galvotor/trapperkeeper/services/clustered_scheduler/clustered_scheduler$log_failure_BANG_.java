/*
 * Logs a failure at a level chosen by a halt check and by a per-site budget of fully traced
 * failures kept in the traced volatile. Each traced failure is recorded as a vector of site, root
 * class name and root message. The number of such vectors for a site is compared against
 * max-traced-failures.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentSet;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;
import clojure.lang.Volatile;

/**
 * log-failure!: debug after a halt; warn with class names once this failure was traced or the
 * site's budget is spent; otherwise error with the trace, which takes a slot of the budget.
 */
public final class clustered_scheduler$log_failure_BANG_ extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var rootCauseVar = RT.var(NS, "root-cause");
   public static final Var maxTracedFailuresVar = RT.var(NS, "max-traced-failures");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern(NS);
   public static final Keyword debugKw = RT.keyword(null, "debug");
   public static final Keyword warnKw = RT.keyword(null, "warn");
   public static final Keyword errorKw = RT.keyword(null, "error");

   public Object invoke(Object e, Object failureMsg, Object site, Object traced, Object halt) {
      Object logger = ((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym);
      // halt is called with no arguments; when it returns truthy, the failure is logged at debug
      // and the budget is left untouched.
      if (RT.booleanCast(((IFn)halt).invoke())) {
         return ((IFn)logVar.getRawRoot()).invoke(logger, debugKw, e, failureMsg);
      }
      Throwable root = (Throwable)((IFn)rootCauseVar.getRawRoot()).invoke(e);
      // The root message may be null and the vector still works as a key, so two failures that
      // differ only in message count as distinct.
      IPersistentVector key = RT.vector(site, root.getClass().getName(), root.getMessage());
      IPersistentSet seen = (IPersistentSet)((Volatile)traced).deref();
      long used = 0;
      // Walks the whole set to count this site's traced keys, skipping entries of another size or
      // another site.
      for (ISeq s = RT.seq(seen); s != null; s = s.next()) {
         IPersistentVector k = (IPersistentVector)s.first();
         if (k.count() == 3 && Util.equiv(k.nth(0), site)) used++;
      }
      // Example: with a budget of 3 and three keys already stored for this site, a new root cause
      // is logged as a warning, not traced.
      if (seen.contains(key) || used >= RT.longCast(maxTracedFailuresVar.getRawRoot())) {
         return ((IFn)logVar.getRawRoot()).invoke(logger, warnKw, null,
               failureMsg + ": " + e.getClass().getName() + " (root cause " + root.getClass().getName() + ")");
      }
      ((Volatile)traced).reset(seen.cons(key));
      return ((IFn)logVar.getRawRoot()).invoke(logger, errorKw, e, failureMsg);
   }
}
