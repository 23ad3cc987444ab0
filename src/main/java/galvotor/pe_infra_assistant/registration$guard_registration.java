/*
 * Wraps register-fn in a no-argument function that holds the shared lock for the whole call;
 * await-registration-idle probes this same lock to tell whether a round is running.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Util;

import java.util.concurrent.locks.ReentrantLock;

/**
 * guard-registration: register-fn run while holding lock, taken interruptibly.
 */
public final class registration$guard_registration extends AFunction {
   public Object invoke(Object lock, Object registerFn) {
      if (lock == null) {
         throw new IllegalArgumentException("guard-registration needs a lock");
      }
      ReentrantLock l = (ReentrantLock)lock;
      return new AFunction() {
         public Object invoke() {
            try {
               l.lockInterruptibly();
            } catch (InterruptedException e) {
               // sneakyThrow rethrows the checked InterruptedException unwrapped; the lock was not
               // acquired, so nothing is unlocked.
               throw Util.sneakyThrow(e);
            }
            try {
               return ((IFn)registerFn).invoke();
            } finally {
               l.unlock();
            }
         }
      };
   }
}
