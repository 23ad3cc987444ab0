package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;

/**
 * call-with-interrupt-deferred: f with the interrupt flag cleared, the flag set again afterwards
 * if it was set on entry.
 */
public final class registration$call_with_interrupt_deferred extends AFunction {
   public Object invoke(Object f) {
      boolean interrupted = Thread.interrupted();
      try {
         return ((IFn)f).invoke();
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }
}
