/*
 * Queues one registration round on a clustered scheduler handle. when-ready! gets a readiness
 * function that blocks on the datasource for datasource-ready-timeout-ms, plus a lock-guarded
 * function that runs register and starts scheduling only if register returns truthy. Arguments are
 * checked before anything is queued, and a handle whose waiters atom already lists futures is
 * refused, so rounds do not stack.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * register-when-ready!: a cs/when-ready! round that waits for the pool, runs register! under lock,
 * then starts the scheduler.
 */
public final class registration$register_when_ready_BANG_ extends AFunction {
   public static final String CS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
   public static final Var whenReadyVar = RT.var(CS, "when-ready!");
   public static final Var startSchedulingVar = RT.var(CS, "start-scheduling!");
   public static final Var guardRegistrationVar = RT.var("galvotor.pe-infra-assistant.registration", "guard-registration");
   public static final Var datasourceReadyTimeoutMsVar = RT.var("galvotor.pe-infra-assistant.registration", "datasource-ready-timeout-ms");
   public static final Var blockUntilReadyVar = RT.var("galvotor.jdbc-util.core", "block-until-ready");
   public static final Keyword waitersKw = RT.keyword(null, "waiters");
   public static final Keyword futuresKw = RT.keyword(null, "futures");

   public Object invoke(Object handle, Object datasource, Object lock, Object register) {
      // The ready function closes over datasource and guard-registration rejects a nil lock, so
      // both are checked here and the error surfaces at the call site.
      if (datasource == null || lock == null) {
         throw new IllegalArgumentException("register-when-ready! needs a datasource and a lock");
      }
      Object waiters = RT.get(handle, waitersKw);
      // Only an Atom is inspected; a handle without :waiters, or with nil or empty :futures,
      // passes, since RT.seq returns null for both.
      if (waiters instanceof Atom && RT.seq(RT.get(((Atom)waiters).deref(), futuresKw)) != null) {
         throw new IllegalStateException("A clustered job registration is already pending");
      }
      IFn readyFn = new AFunction() {
         public Object invoke() {
            return ((IFn)blockUntilReadyVar.getRawRoot()).invoke(datasource, datasourceReadyTimeoutMsVar.getRawRoot());
         }
      };
      IFn registerFn = new AFunction() {
         public Object invoke() {
            // A falsy register result such as nil or false leaves the scheduler unstarted and
            // makes the round return false.
            if (!RT.booleanCast(((IFn)register).invoke())) {
               return Boolean.FALSE;
            }
            ((IFn)startSchedulingVar.getRawRoot()).invoke(handle);
            return Boolean.TRUE;
         }
      };
      // guard-registration wraps only registerFn, so the lock is held while registering and
      // starting the scheduler, not while readyFn waits for the datasource.
      return ((IFn)whenReadyVar.getRawRoot()).invoke(handle, readyFn, ((IFn)guardRegistrationVar.getRawRoot()).invoke(lock, registerFn));
   }
}
