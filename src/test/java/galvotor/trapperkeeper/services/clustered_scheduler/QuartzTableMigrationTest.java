/*
 * Runs the Quartz table migration on a reset schema. Running it twice shows that it creates 11
 * tables and 20 indexes and that a rerun adds none. Running it over a conflicting qrtz_triggers
 * table shows that the PostgreSQL error reaches the caller.
 */
package galvotor.trapperkeeper.services.clustered_scheduler;

import static galvotor.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.postgresql.util.PSQLException;

class QuartzTableMigrationTest {
    static final String NS = "galvotor.trapperkeeper.services.clustered-scheduler.quartz-table-migration";

    @BeforeEach
    void emptyDatabase() throws Exception {
        resetSchema();
    }

    @Test
    void createsTheTablesAndIndexesAndRerunsAsANoOp() {
        call(NS, "migrate-up", map(kw("conn"), dbSpec(DATABASE)));
        call(NS, "migrate-up", map(kw("conn"), dbSpec(DATABASE)));

        assertEquals(11, count("SELECT count(*) FROM pg_tables WHERE schemaname = 'public' AND tablename LIKE 'qrtz\\_%'"));
        assertEquals(20, count("SELECT count(*) FROM pg_indexes WHERE schemaname = 'public' AND indexname LIKE 'idx\\_qrtz\\_%'"));
    }

    @Test
    void aFailingStatementSurfacesThePostgresError() throws Exception {
        // This table has only sched_name, so a migration statement that uses trigger_name fails
        // with SQLState 42703, undefined column, and the PSQLException propagates as is.
        execute("CREATE TABLE qrtz_triggers (sched_name INTEGER)");

        PSQLException e = assertThrows(PSQLException.class, () -> call(NS, "migrate-up", map(kw("conn"), dbSpec(DATABASE))));

        assertEquals("42703", e.getSQLState());
        assertTrue(e.getMessage().contains("trigger_name"), e.getMessage());
    }
}
