/*
 * Checks the age-based purges on a migrated schema. Each of two tables gets one row 40 days old
 * and one 5 days old, and a 30-day purge must delete exactly the old row. Each purge call returns
 * its deleted count, records its duration in a histogram and marks deleted rows on a meter.
 */
package com.veltenor.ai;

import static galvotor.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.codahale.metrics.MetricRegistry;
import com.zaxxer.hikari.HikariDataSource;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class AiServiceTest {

    /**
     * created_at is computed by the database as now minus ageDays days, so row ages follow the
     * database clock.
     */
    static void insert(String table, int ageDays) throws Exception {
        execute("INSERT INTO " + table + " (id, created_at) VALUES (?, now() - ? * interval '1 day')", UUID.randomUUID(), ageDays);
    }

    @Test
    void purgesRemoveOnlyRowsPastTheAgeAndAreMetered() throws Exception {
        migratedSchema();
        for (String table : new String[]{"conversations", "tool_calls"}) {
            insert(table, 40);
            insert(table, 5);
        }
        MetricRegistry registry = new MetricRegistry();
        // Only the metric registry is supplied; every other setting is null.
        AiServiceConfig config = new AiServiceConfig(null, null, null, null, null, null, null, null, null, null, null, null, null, registry);
        try (HikariDataSource pool = pool(DATABASE); AiService service = new AiService(config, pool)) {
            assertEquals(1, service.purgeConversationsOlderThan(30));
            assertEquals(1, service.purgeToolCallsOlderThan(30));
            // This second purge finds nothing left to delete yet still records a timing. That is
            // why the tool-call histogram counts 2 and the conversation histogram counts 1.
            assertEquals(0, service.purgeToolCallsOlderThan(30));
        }

        assertEquals(1, count("SELECT count(*) FROM conversations WHERE created_at > now() - interval '6 days'"));
        assertEquals(1, count("SELECT count(*) FROM tool_calls"));
        assertEquals(1, registry.meter("ai-service.conversations-purged").getCount());
        assertEquals(1, registry.meter("ai-service.tool-calls-purged").getCount());
        assertEquals(1, registry.histogram("ai-service.conversation-purge-ms").getCount());
        assertEquals(2, registry.histogram("ai-service.tool-call-purge-ms").getCount());
    }
}
