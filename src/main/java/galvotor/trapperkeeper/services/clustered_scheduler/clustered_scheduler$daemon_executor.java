/*
 * Creates a single-thread executor whose daemon thread runs submitted tasks one at a time, in
 * order.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import clojure.lang.AFunction;

import java.util.concurrent.Executors;

/**
 * daemon-executor: a single-thread executor on a daemon thread.
 */
public final class clustered_scheduler$daemon_executor extends AFunction {
   public Object invoke() {
      return Executors.newSingleThreadExecutor(runnable -> {
         Thread thread = new Thread(runnable, "clustered-scheduler-when-ready");
         // As a daemon, the thread never keeps the JVM from exiting, even while a task is pending
         // or stuck.
         thread.setDaemon(true);
         return thread;
      });
   }
}
