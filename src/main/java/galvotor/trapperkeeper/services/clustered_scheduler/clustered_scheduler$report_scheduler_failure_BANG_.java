/*
 * Routes a scheduler failure either to a pluggable reporter or to the error log. Whatever the
 * reporter returns is returned from here. Without a reporter, the logger for this namespace is
 * looked up and the exception travels with the message.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * report-scheduler-failure!: hands e and message to *failure-reporter* when bound, else logs them
 * at error with the trace.
 */
public final class clustered_scheduler$report_scheduler_failure_BANG_ extends AFunction {
   public static final Var failureReporterVar = RT.var("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler", "*failure-reporter*");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Symbol nsSym = Symbol.intern("galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler");
   public static final Keyword errorKw = RT.keyword(null, "error");

   public Object invoke(Object e, Object message) {
      // deref honours a thread binding over the root value. Any non-nil value counts as a reporter
      // and is cast to IFn, so it must be callable.
      Object reporter = failureReporterVar.deref();
      if (reporter != null) {
         return ((IFn)reporter).invoke(e, message);
      }
      return ((IFn)logVar.getRawRoot()).invoke(((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.deref(), nsSym), errorKw, e, message);
   }
}
