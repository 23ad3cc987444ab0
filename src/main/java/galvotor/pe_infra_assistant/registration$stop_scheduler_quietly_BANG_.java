/*
 * Calls the clustered scheduler's stop-scheduler on the handle and returns its result, or nil when
 * it throws an Exception, so shutdown goes on past a failed stop. An InterruptedException is
 * logged at warn and the thread's flag is set again; any other Exception is logged at error with
 * its stack trace. Throwables that are not Exceptions still propagate.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * stop-scheduler-quietly!: cs/stop-scheduler, logging an Exception instead of throwing it; an
 * interrupt that surfaces sets the flag again.
 */
public final class registration$stop_scheduler_quietly_BANG_ extends AFunction {
   public static final Var stopSchedulerVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "stop-scheduler");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern("galvotor.pe-infra-assistant.registration");
   public static final Keyword warnKw = RT.keyword(null, "warn");
   public static final Keyword errorKw = RT.keyword(null, "error");

   public Object invoke(Object handle) {
      try {
         return ((IFn)stopSchedulerVar.getRawRoot()).invoke(handle);
      } catch (Exception e) {
         // The logger is looked up only on failure, through the logger factory and this
         // namespace's symbol.
         Object logger = ((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym);
         if (e instanceof InterruptedException) {
            ((IFn)logVar.getRawRoot()).invoke(logger, warnKw, e, "Interrupted while stopping the clustered scheduler");
            // The restored flag reaches stand-down!, whose inner call-with-interrupt-deferred
            // clears it for the wait and sets it again afterwards.
            Thread.currentThread().interrupt();
         } else {
            ((IFn)logVar.getRawRoot()).invoke(logger, errorKw, e, "Failed to stop the clustered scheduler");
         }
         return null;
      }
   }
}
