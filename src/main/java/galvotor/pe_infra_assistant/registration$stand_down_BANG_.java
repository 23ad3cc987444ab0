/*
 * Shuts down a clustered scheduler handle in two nested steps: stop-scheduler-quietly! runs first,
 * then await-registration-idle waits up to registration-stop-wait-ms on the registration lock.
 * Each step runs inside call-with-interrupt-deferred, so a pending interrupt is cleared while the
 * step runs and set again once it returns.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * stand-down!: stops the scheduler quietly, then waits, bounded, for a running registration round,
 * with any interrupt held back for the wait. nil for a nil handle.
 */
public final class registration$stand_down_BANG_ extends AFunction {
   public static final String NS = "galvotor.pe-infra-assistant.registration";
   public static final Var callWithInterruptDeferredVar = RT.var(NS, "call-with-interrupt-deferred");
   public static final Var stopSchedulerQuietlyVar = RT.var(NS, "stop-scheduler-quietly!");
   public static final Var awaitRegistrationIdleVar = RT.var(NS, "await-registration-idle");
   public static final Var registrationStopWaitMsVar = RT.var(NS, "registration-stop-wait-ms");

   public Object invoke(Object handle, Object lock) {
      if (handle == null) {
         return null;
      }
      return ((IFn)callWithInterruptDeferredVar.getRawRoot()).invoke(new AFunction() {
         public Object invoke() {
            ((IFn)stopSchedulerQuietlyVar.getRawRoot()).invoke(handle);
            // Clearing the flag again here matters because stop-scheduler-quietly! may set it, and
            // tryLock with a timeout would then throw at once instead of waiting.
            return ((IFn)callWithInterruptDeferredVar.getRawRoot()).invoke(new AFunction() {
               public Object invoke() {
                  return ((IFn)awaitRegistrationIdleVar.getRawRoot()).invoke(lock, registrationStopWaitMsVar.getRawRoot());
               }
            });
         }
      });
   }
}
