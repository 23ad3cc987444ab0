/*
 * Tests the registration namespace. It waits for a pooled database to answer and then runs a
 * caller's register function on the clustered scheduler. Rounds that return false or throw are
 * retried. It stands down by taking a lock shared with any running round. start builds the pool
 * and scheduler that each test uses. tearDown stops the scheduler, closes the pool and drops the
 * late database so the next test begins without it.
 */
package galvotor.pe_infra_assistant;

import static galvotor.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.IFn;

import com.zaxxer.hikari.HikariDataSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RegistrationTest {
    static final String NS = "galvotor.pe-infra-assistant.registration";
    static final String CS = "galvotor.trapperkeeper.services.clustered-scheduler.clustered-scheduler";
    /**
     * This database is created partway through a test so that it appears late; it is dropped
     * before and after use.
     */
    static final String LATE = "pe_infra_assistant_late";
    HikariDataSource pool;
    /**
     * Scheduler handle from create-clustered-scheduler; every scheduler and registration call
     * takes it, and tearDown stops it.
     */
    Object handle;

    /** A pooled DataSource on database that migrates it once it answers, and a scheduler on it. */
    void start(String database) {
        // The one-second connection timeout and half-second validation timeout bound each failed
        // attempt while the database is absent.
        pool = (HikariDataSource)call("galvotor.jdbc-util.core", "pooled-datasource", dbSpec(database),
                map(kw("connection-timeout"), 1000L, kw("validation-timeout"), 500L), new AFunction() {
                    public Object invoke(Object ds) {
                        return galvotor.TestSupport.call("galvotor.jdbc-util.core", "migrate", dbSpec(database));
                    }
                });
        handle = call(CS, "create-clustered-scheduler", map(kw("data-source"), pool, kw("instance-name"), "registration"));
    }

    @AfterEach
    void tearDown() throws Exception {
        // The scheduler is stopped before the pool it reads through is closed.
        call(CS, "stop-scheduler", handle);
        pool.close();
        dropDatabase(LATE);
    }

    @Test
    void registersOnceTheDatabaseAnswersRetryingFailedRounds() throws Exception {
        // Dropped first so a database left over from an earlier run cannot let registration
        // succeed at once.
        dropDatabase(LATE);
        start(LATE);
        AtomicInteger rounds = new AtomicInteger();
        CountDownLatch fired = new CountDownLatch(1);
        call(CS, "register-handler!", handle, kw("test/fired"), new AFunction() {
            public Object invoke(Object data) {
                fired.countDown();
                return null;
            }
        });
        IFn register = new AFunction() {
            public Object invoke() {
                // Round 1 returns false and round 2 throws, and both must lead to a retry. Round 3
                // schedules a 200 ms interval job, and the null check turns the result into true,
                // so success takes exactly three rounds.
                int round = rounds.incrementAndGet();
                if (round == 1) return false;
                if (round == 2) throw new IllegalStateException("store failed");
                return galvotor.TestSupport.call(CS, "schedule-cluster-interval", handle, map(kw("key"), "late", kw("handler"), kw("test/fired"), kw("data"), null, kw("interval-ms"), 200L)) != null;
            }
        };

        // The fresh lock is the one a round holds; the returned Future completes with the register
        // function's true.
        Future<?> registration = (Future<?>)call(NS, "register-when-ready!", handle, pool, new ReentrantLock(), register);
        assertFalse(registration.isDone());
        // For 1.5 s the database does not exist and rounds must stay 0: the register function is
        // not called before the database answers.
        Thread.sleep(1500);
        assertEquals(0, rounds.get());
        createDatabase(LATE);

        // The 60-second bound leaves room for the backoff after the two failed rounds.
        assertEquals(true, registration.get(60, TimeUnit.SECONDS));
        assertEquals(3, rounds.get());
        // fired shows that the stored interval job really runs on the scheduler after
        // registration.
        assertTrue(fired.await(10, TimeUnit.SECONDS));
    }

    @Test
    void standDownWaitsBoundedForARunningRound() throws Exception {
        start(DATABASE);
        ReentrantLock lock = new ReentrantLock();
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // This thread holds the lock as a running round would, until release is counted down.
        Thread round = new Thread(() -> {
            lock.lock();
            held.countDown();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            } finally {
                lock.unlock();
            }
        });
        round.start();
        held.await();

        call("clojure.core", "require", Clojure.read(NS));
        IFn standDown = Clojure.var(NS, "stand-down!");
        // With an interrupt pending and the lock held elsewhere, stand-down! must still wait its
        // bounded time of at least 4900 ms, return false and set the interrupt again.
        // Thread.interrupted both checks the flag and clears it.
        Thread.currentThread().interrupt();
        long started = System.nanoTime();
        assertEquals(false, standDown.invoke(handle, lock));
        long waitedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started);
        assertTrue(Thread.interrupted(), "the pending interrupt is set again");
        assertTrue(waitedMs >= 4900, "waited " + waitedMs + " ms");

        release.countDown();
        round.join();
        // Once the round has released the lock, stand-down! takes it and returns true; with a null
        // handle it returns nil.
        assertEquals(true, call(NS, "stand-down!", handle, lock));
        assertNull(call(NS, "stand-down!", null, lock));
    }

    @Test
    void rejectsMissingArgumentsAndASecondPendingRegistration() throws Exception {
        start(DATABASE);
        IFn never = new AFunction() {
            public Object invoke() {
                return false;
            }
        };
        // A null pool or a null lock is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> call(NS, "register-when-ready!", handle, null, new ReentrantLock(), never));
        assertThrows(IllegalArgumentException.class, () -> call(NS, "register-when-ready!", handle, pool, null, never));

        // never always returns false, so this registration stays pending and a second one is
        // refused with IllegalStateException, even with a different lock.
        Future<?> pending = (Future<?>)call(NS, "register-when-ready!", handle, pool, new ReentrantLock(), never);
        assertThrows(IllegalStateException.class, () -> call(NS, "register-when-ready!", handle, pool, new ReentrantLock(), never));

        // Stopping the scheduler cancels the pending Future, and a registration asked for
        // afterwards comes back already cancelled.
        call(CS, "stop-scheduler", handle);
        assertTrue(pending.isCancelled());
        assertTrue(((Future<?>)call(NS, "register-when-ready!", handle, pool, new ReentrantLock(), never)).isCancelled());
    }
}
