/*
 * Boots the pe-infra-assistant service definition through its init and start phases against a map
 * of host functions. It then checks the Quartz jobs the service stores, the purges they run and
 * the state its status callback reports. start serves config lookups from a fixed config map and
 * captures the status callback in status, which state invokes. stop runs the service's stop phase
 * while a context remains, and drops the down database.
 */
package galvotor.pe_infra_assistant;

import static galvotor.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

import galvotor.trapperkeeper.services.ServiceDefinition;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServiceTest {
    static final String DOWN = "pe_infra_assistant_down";
    /**
     * Filled in when the service calls the host's register-status function; state invokes it, so
     * it must be set first.
     */
    final AtomicReference<IFn> status = new AtomicReference<>();
    ServiceDefinition service;
    Object host;
    Object context;

    /** Does the host's part: config lookups, the status registry, init and start. */
    void start(String database, long purgeIntervalMs) {
        // Both purges share one interval: 86400000 ms (a day) keeps them from firing during a
        // test, and 1000 ms lets one test watch them run. The one-second db-timeout limits how
        // long a database call can wait.
        IPersistentMap config = map(kw("pe-infra-assistant"), map(
                kw("db-spec"), dbSpec(database), kw("db-timeout"), 1000L,
                kw("conversation-purge-interval-ms"), purgeIntervalMs, kw("tool-call-purge-interval-ms"), purgeIntervalMs,
                kw("conversation-purge-age-days"), 30L,
                kw("encryption-key"), map(kw("key"), "secret", kw("id"), "k1")));
        // The host is a map of keyword to function: get-in-config looks a key path up in config
        // with clojure.core/get-in, and register-status keeps the callback it receives.
        host = map(kw("get-in-config"), new AFunction() {
            public Object invoke(Object ks) {
                return Clojure.var("clojure.core", "get-in").invoke(config, ks);
            }
        }, kw("register-status"), new AFunction() {
            public Object invoke(Object name, Object version, Object callback) {
                status.set((IFn)callback);
                return null;
            }
        });
        // requiring-resolve loads the service namespace and returns its var, and deref yields the
        // ServiceDefinition held in that var.
        service = (ServiceDefinition)call("clojure.core", "deref", call("clojure.core", "requiring-resolve",
                Clojure.read("galvotor.pe-infra-assistant.service/pe-infra-assistant")));
        // init gets an empty context map, start gets what init returned, and the result is kept
        // for stop.
        context = service.start(host, service.init(host, map()));
    }

    Object state() {
        return RT.get(status.get().invoke(kw("info")), kw("state"));
    }

    @AfterEach
    void stop() throws Exception {
        // context is null when start failed or a test already stopped the service, so stop is not
        // run twice.
        if (context != null) service.stop(host, context);
        dropDatabase(DOWN);
    }

    /**
     * Counts the two purge jobs stored under scheduler name pe-infra-assistant; the join leaves
     * out a job stored without its trigger.
     */
    static long storedJobs() {
        return count("SELECT count(*) FROM qrtz_job_details j JOIN qrtz_triggers t USING (sched_name, job_name, job_group)"
                + " WHERE j.sched_name = 'pe-infra-assistant' AND j.job_name IN ('pe-infra-assistant/conversation-purge', 'pe-infra-assistant/tool-call-purge')");
    }

    @Test
    void startsOnAFreshDatabaseStoresBothJobsAndStopsKeepingThem() throws Exception {
        resetSchema();
        start(DATABASE, 86400000L);

        // The jobs may appear only after start returns, so the test polls for up to 30 s.
        assertTrue(eventually(30000, () -> storedJobs() == 2));
        assertEquals(3, count("SELECT count(*) FROM pg_tables WHERE schemaname = 'public' AND tablename IN ('ai_provider_settings', 'conversations', 'tool_calls')"));
        // Eleven Quartz tables plus the three application tables show that both migrations ran on
        // the reset schema.
        assertEquals(11, count("SELECT count(*) FROM pg_tables WHERE schemaname = 'public' AND tablename LIKE 'qrtz\\_%'"));
        assertEquals(kw("running"), state());

        service.stop(host, context);
        context = null;
        // Stopping keeps the stored jobs, so a later start finds them.
        assertEquals(2, storedJobs());
    }

    @Test
    void runningPurgesRemoveOldConversationsAndToolCalls() throws Exception {
        migratedSchema();
        for (String table : new String[]{"conversations", "tool_calls"}) {
            // In each table one row is 40 days old, past the 30-day purge age, and one is 1 day
            // old. The purges should remove only the old rows, leaving 2 in total.
            execute("INSERT INTO " + table + " (id, created_at) VALUES (?, now() - interval '40 days')", UUID.randomUUID());
            execute("INSERT INTO " + table + " (id, created_at) VALUES (?, now() - interval '1 day')", UUID.randomUUID());
        }

        start(DATABASE, 1000L);

        assertTrue(eventually(30000, () -> count("SELECT count(*) FROM conversations") + count("SELECT count(*) FROM tool_calls") == 2));
        assertEquals(1, count("SELECT count(*) FROM conversations WHERE created_at > now() - interval '2 days'"));
        assertEquals(1, count("SELECT count(*) FROM tool_calls WHERE created_at > now() - interval '2 days'"));
    }

    @Test
    void startsWithTheDatabaseDownAndStoresTheJobsOnceItIsUp() throws Exception {
        dropDatabase(DOWN);
        long started = System.currentTimeMillis();
        start(DOWN, 86400000L);
        // start must return within 10 s while the database is missing, and the state is error
        // until the jobs are stored later.
        assertTrue(System.currentTimeMillis() - started < 10000, "start waited on the database");
        assertEquals(kw("error"), state());

        createDatabase(DOWN);

        assertTrue(eventually(60000, () -> {
            // A failed connection while the database is still coming up counts as not yet, so the
            // poll goes on.
            try (var c = connect(DOWN); var rs = c.createStatement().executeQuery("SELECT count(*) FROM qrtz_job_details")) {
                return rs.next() && rs.getLong(1) == 2;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(kw("running"), state());
    }

    @Test
    void aSecondStartLeavesTheStoredJobsAsTheyWere() throws Exception {
        migratedSchema();
        start(DATABASE, 86400000L);
        assertTrue(eventually(30000, () -> storedJobs() == 2));
        // The sum of trigger start times fingerprints the stored triggers; a second start with the
        // same settings must leave both it and the job count unchanged.
        long startTimes = count("SELECT sum(start_time) FROM qrtz_triggers");
        service.stop(host, context);

        start(DATABASE, 86400000L);
        // The pause gives the second start's registration time to run before the comparison.
        Thread.sleep(3000);

        assertEquals(2, storedJobs());
        assertEquals(startTimes, count("SELECT sum(start_time) FROM qrtz_triggers"));
    }
}
