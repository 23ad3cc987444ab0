/*
 * Uses the registration lock to probe whether a registration round is running: acquiring it within
 * the timeout means none is, and the lock is released at once. The warnings say the database pool
 * is closed anyway, so a false result only reports and does not hold shutdown back.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * await-registration-idle: true when no round guarded by lock runs, waiting up to timeout-ms;
 * false, with a warning, after the timeout or an interrupt, whose flag is restored.
 */
public final class registration$await_registration_idle extends AFunction {
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern("galvotor.pe-infra-assistant.registration");
   public static final Keyword warnKw = RT.keyword(null, "warn");

   public Object invoke(Object lock, Object timeoutMs) {
      // Without a lock nothing can be guarded, so idle is reported at once.
      if (lock == null) {
         return Boolean.TRUE;
      }
      ReentrantLock l = (ReentrantLock)lock;
      Object logger = ((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym);
      try {
         // timeout-ms is coerced with longCast, so 5000 waits up to five seconds. Because the lock
         // is reentrant, a thread that already holds it gets true at once.
         if (l.tryLock(RT.longCast(timeoutMs), TimeUnit.MILLISECONDS)) {
            l.unlock();
            return Boolean.TRUE;
         }
         ((IFn)logVar.getRawRoot()).invoke(logger, warnKw, null, "Job registration still running after " + timeoutMs + " ms; closing the database pool anyway");
      } catch (InterruptedException e) {
         ((IFn)logVar.getRawRoot()).invoke(logger, warnKw, null, "Interrupted while waiting for job registration to finish; closing the database pool anyway");
         // Catching InterruptedException cleared the flag, so it is set again to keep the
         // interrupt visible to the caller.
         Thread.currentThread().interrupt();
      }
      return Boolean.FALSE;
   }
}
