/*
 * Stops a handle in two phases. First the waiters atom is set to stopped with an empty future set,
 * and every future it held is cancelled. Only then is the Quartz scheduler shut down, waiting for
 * running jobs. The waiters phase runs only when :waiters passes the Waiters schema check; a
 * handle without valid waiters still has its scheduler shut down.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.concurrent.Future;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;

/**
 * stop-scheduler: stops the handle admitting waiters, cancels the pending ones, then shuts the
 * scheduler down waiting for running jobs, leaving the jobs in the store. Never throws a
 * SchedulerException.
 */
public final class clustered_scheduler$stop_scheduler extends AFunction {
   public static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var waitersSchemaVar = RT.var(NS, "Waiters");
   public static final Var checkVar = RT.var("schema.core", "check");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern(NS);
   public static final Keyword errorKw = RT.keyword(null, "error");
   public static final Keyword schedulerKw = RT.keyword(null, "scheduler");
   public static final Keyword waitersKw = RT.keyword(null, "waiters");
   public static final Keyword stoppedKw = RT.keyword(null, "stopped?");
   public static final Keyword futuresKw = RT.keyword(null, "futures");

   public Object invoke(Object handle) {
      Object waiters = RT.get(handle, waitersKw);
      // schema.core/check returns nil when the value conforms, so nil here means the waiters value
      // is valid.
      if (((IFn)checkVar.getRawRoot()).invoke(waitersSchemaVar.getRawRoot(), waiters) == null) {
         // swapVals returns the old and new values as a pair. Taking the old value yields exactly
         // the futures pending at the moment of the swap, so none can slip in between reading the
         // set and clearing it.
         IPersistentVector before = ((Atom)waiters).swapVals(new AFunction() {
            public Object invoke(Object registry) {
               return RT.assoc(RT.assoc(registry, stoppedKw, Boolean.TRUE), futuresKw, PersistentHashSet.EMPTY);
            }
         });
         // cancel(true) may interrupt the thread running each future, not just stop it from
         // starting.
         for (ISeq s = RT.seq(RT.get(before.nth(0), futuresKw)); s != null; s = s.next()) {
            ((Future<?>)s.first()).cancel(true);
         }
      }
      // Shutdown failures are only logged, so the function returns nil whether or not the
      // scheduler stopped cleanly.
      try {
         ((Scheduler)RT.get(handle, schedulerKw)).shutdown(true);
      } catch (SchedulerException e) {
         ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym), errorKw, e, "Failed to shut the clustered scheduler down");
      }
      return null;
   }
}
