/*
 * Tests the clustered scheduler namespace over a Quartz JDBC store in a migrated database. Each
 * test creates a scheduler named test-node on a fresh pool and stops it afterwards. Scheduling
 * calls reconcile a stored job against a fingerprint of its handler, data, interval and misfire
 * option, answering created, unchanged or rescheduled. Handlers registered by keyword receive the
 * job's data once start-scheduling! has run. when-ready! retries a readiness check and a register
 * function with capped, jittered backoff, and stopping the scheduler cancels it.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import static galvotor.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import com.zaxxer.hikari.HikariDataSource;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quartz.Scheduler;

class ClusteredSchedulerTest {
    static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
    HikariDataSource pool;
    Object handle;

    /**
     * Invokes the scheduler namespace function of that name with the given arguments.
     */
    static Object cs(String name, Object... args) {
        return call(NS, name, args);
    }

    @BeforeEach
    void setUp() throws Exception {
        migratedSchema();
        pool = pool(DATABASE);
        handle = cs("create-clustered-scheduler", map(kw("data-source"), pool, kw("instance-name"), "test-node"));
    }

    @AfterEach
    void tearDown() {
        cs("stop-scheduler", handle);
        pool.close();
    }

    Object interval(Object key, Object data, long intervalMs, Object... more) {
        // Starts from the four fixed pairs, with every job using handler :test/handler, and
        // appends any extra pairs such as :misfire from index 8 on.
        Object[] opts = Arrays.copyOf(new Object[]{kw("key"), key, kw("handler"), kw("test/handler"), kw("data"), data, kw("interval-ms"), intervalMs}, 8 + more.length);
        System.arraycopy(more, 0, opts, 8, more.length);
        return cs("schedule-cluster-interval", handle, map(opts));
    }

    /**
     * Returns the message of the ExceptionInfo the call must throw, so a test can check which
     * option key it names.
     */
    static String errorOf(Runnable call) {
        return assertThrows(ExceptionInfo.class, call::run).getMessage();
    }

    @Test
    void createRejectsABadOptionNamingItsKey() {
        // A blank instance name, a thread count of 0 and a data source given as a string are each
        // rejected with a message naming that key.
        assertTrue(errorOf(() -> cs("create-clustered-scheduler", map(kw("data-source"), pool, kw("instance-name"), "  "))).contains(":instance-name"));
        assertTrue(errorOf(() -> cs("create-clustered-scheduler", map(kw("data-source"), pool, kw("instance-name"), "n", kw("thread-count"), 0L))).contains(":thread-count"));
        assertTrue(errorOf(() -> cs("create-clustered-scheduler", map(kw("data-source"), "jdbc:nope", kw("instance-name"), "n"))).contains(":data-source"));
    }

    @Test
    void storedJobsFireTheirHandlerWithTheirData() throws Exception {
        List<Object> calls = new CopyOnWriteArrayList<>();
        cs("register-handler!", handle, kw("test/handler"), new AFunction() {
            public Object invoke(Object data) {
                return calls.add(data);
            }
        });
        // Job keys may be keywords or strings: the interval job carries a map, the cron job fires
        // every second and the once job is due now.
        interval(kw("jobs/interval"), map(kw("n"), 1L), 200L);
        cs("schedule-cluster-cron", handle, map(kw("key"), "cron", kw("handler"), kw("test/handler"), kw("data"), "cron", kw("cron"), "0/1 * * * * ?"));
        cs("schedule-cluster-once", handle, map(kw("key"), "once", kw("handler"), kw("test/handler"), kw("data"), "once", kw("at"), new Date()));

        // All three jobs are stored as durable rows before start-scheduling! is called.
        assertEquals(3, count("SELECT count(*) FROM qrtz_job_details WHERE sched_name = 'test-node' AND is_durable"));
        cs("start-scheduling!", handle);
        assertTrue(eventually(10000, () -> calls.contains(map(kw("n"), 1L)) && calls.contains("cron") && calls.contains("once")), calls.toString());
    }

    long nextFireTime(String job) {
        // Reads the stored next fire time; an unchanged job must keep it.
        return count("SELECT next_fire_time FROM qrtz_triggers WHERE job_name = ?", job);
    }

    @Test
    void schedulingReconcilesOnChange() throws Exception {
        assertEquals(kw("created"), interval("job", map(kw("a"), 1L, kw("b"), 2L), 60000L));
        long fireTime = nextFireTime("job");
        // With a 60000 ms interval, a trigger rebuilt after this pause would get a later next fire
        // time, so the equality check below shows the trigger was left alone.
        Thread.sleep(20);

        // The same data with its keys in another order gives unchanged. Changing the data, then
        // the interval, then the misfire option each gives rescheduled.
        assertEquals(kw("unchanged"), interval("job", map(kw("b"), 2L, kw("a"), 1L), 60000L));
        assertEquals(fireTime, nextFireTime("job"));
        assertEquals(kw("rescheduled"), interval("job", map(kw("a"), 2L), 60000L));
        assertEquals(kw("rescheduled"), interval("job", map(kw("a"), 2L), 30000L));
        assertEquals(kw("rescheduled"), interval("job", map(kw("a"), 2L), 30000L, kw("misfire"), kw("ignore")));
        assertEquals(kw("created"), interval(kw("other/job"), null, 30000L));
        // compute-fingerprint takes handler, data, interval and misfire option; nested maps with
        // keys in a different order must give the same value.
        assertEquals(cs("compute-fingerprint", kw("h"), map(kw("x"), 1L, kw("y"), map(kw("p"), 1L, kw("q"), 2L)), 5L, kw("ignore")),
                cs("compute-fingerprint", kw("h"), map(kw("y"), map(kw("q"), 2L, kw("p"), 1L), kw("x"), 1L), 5L, kw("ignore")));

        cs("stop-scheduler", handle);
        // Once the scheduler is stopped, scheduling returns nil instead of an action.
        assertNull(interval("job", map(kw("a"), 3L), 30000L));
    }

    @Test
    void reconcileActionDecidesFromExistenceAndFingerprint() {
        // A job that is not stored is created. A stored job is unchanged only when its fingerprint
        // equals the new one, and a stored null fingerprint counts as changed.
        assertEquals(kw("created"), cs("reconcile-action", false, null, "fp"));
        assertEquals(kw("unchanged"), cs("reconcile-action", true, "fp", "fp"));
        assertEquals(kw("rescheduled"), cs("reconcile-action", true, "old", "fp"));
        assertEquals(kw("rescheduled"), cs("reconcile-action", true, null, "fp"));
    }

    @Test
    void unscheduleRemovesTheJobAndSaysWhetherOneWasThere() {
        interval("job", null, 60000L);

        // Returns true when a job was removed and false when nothing was stored under the key.
        assertEquals(true, cs("unschedule-cluster", handle, "job"));
        assertEquals(0, count("SELECT count(*) FROM qrtz_job_details WHERE job_name = 'job'"));
        assertEquals(false, cs("unschedule-cluster", handle, "job"));
    }

    @Test
    void backoffDoublesUpToTheCapWithAQuarterOfJitter() {
        // The delay doubles from 1000 to 2000, but 16000 doubled is 32000 and is capped at 30000.
        assertEquals(2000L, cs("next-backoff-ms", 1000L, 30000L));
        assertEquals(30000L, cs("next-backoff-ms", 16000L, 30000L));
        for (int i = 0; i < 50; i++) {
            // Up to a quarter is added: for 1000 ms every one of 50 draws must lie in 1000 to 1250
            // ms.
            long delay = (Long)cs("jittered-delay-ms", 1000L);
            assertTrue(delay >= 1000L && delay <= 1250L, "delay " + delay);
        }
        // A max-backoff-ms of 3600001 is rejected with ExceptionInfo.
        assertThrows(ExceptionInfo.class, () -> cs("when-ready!", handle, null, null, map(kw("max-backoff-ms"), 3600001L)));
    }

    @Test
    void whenReadyRetriesUntilReadyAndRegistered() throws Exception {
        AtomicInteger readyCalls = new AtomicInteger();
        AtomicInteger registerCalls = new AtomicInteger();
        IFn ready = new AFunction() {
            public Object invoke() {
                // ready throws on calls 1 and 2 and returns true from call 3; register returns
                // false on its first call and true after that. Rounds: two failed ready calls,
                // then ready plus a failed register, then ready plus a successful register, giving
                // 4 and 2 calls.
                if (readyCalls.incrementAndGet() < 3) throw new IllegalStateException("database down");
                return true;
            }
        };
        IFn register = new AFunction() {
            public Object invoke() {
                return registerCalls.incrementAndGet() > 1;
            }
        };

        // A 10 ms backoff capped at 20 ms keeps the four rounds quick.
        Future<?> waiter = (Future<?>)cs("when-ready!", handle, ready, register, map(kw("initial-backoff-ms"), 10L, kw("max-backoff-ms"), 20L));

        assertEquals(true, waiter.get(10, TimeUnit.SECONDS));
        assertEquals(4, readyCalls.get());
        assertEquals(2, registerCalls.get());
    }

    @Test
    void stopCancelsAPendingWaiterAndKeepsTheJobs() throws Exception {
        interval("kept", null, 60000L);
        // The ready function never returns true and the register function is nil, so this waiter
        // stays pending until stop.
        Future<?> waiter = (Future<?>)cs("when-ready!", handle, new AFunction() {
            public Object invoke() {
                return false;
            }
        }, null, map(kw("initial-backoff-ms"), 10L));

        // Stopping cancels the waiter and shuts down the Quartz scheduler held under :scheduler,
        // but the stored job stays. A when-ready! asked for afterwards comes back already
        // cancelled.
        cs("stop-scheduler", handle);

        assertTrue(waiter.isCancelled());
        assertTrue(((Scheduler)RT.get(handle, kw("scheduler"))).isShutdown());
        assertEquals(1, count("SELECT count(*) FROM qrtz_job_details WHERE job_name = 'kept'"));
        assertTrue(((Future<?>)cs("when-ready!", handle, null, null)).isCancelled());
    }
}
