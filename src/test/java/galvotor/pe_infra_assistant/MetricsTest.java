/*
 * Exercises the status callback from the metrics namespace. The callback reads HTTP client timers
 * and AI service meters and histograms from a shared Dropwizard MetricRegistry, and reports a
 * state that depends on whether the database pool answers. Each test builds a registry, an
 * AiService on a Hikari pool and the callback. It then invokes the callback at a status level and
 * reads the returned Clojure map with RT.get.
 */
package galvotor.pe_infra_assistant;

import static galvotor.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import clojure.lang.IFn;
import clojure.lang.RT;

import com.codahale.metrics.MetricRegistry;
import com.veltenor.ai.AiService;
import com.veltenor.ai.AiServiceConfig;
import com.veltenor.ai.persist.EncryptionKey;
import com.veltenor.ai.persist.SensitiveString;
import com.zaxxer.hikari.HikariDataSource;

import galvotor.http.client.metrics.UrlAndMethodClientTimer;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class MetricsTest {

    /**
     * Every config field is null except the encryption key and the registry, so the service and
     * the callback work on the same registry.
     */
    static AiService aiService(HikariDataSource pool, MetricRegistry registry) {
        EncryptionKey key = new EncryptionKey(new SensitiveString("secret"), "k1", "2026-08-01");
        return new AiService(new AiServiceConfig(null, null, null, null, null, null, null, null, null, null, null, null, key, registry), pool);
    }

    /**
     * The boolean decides whether HTTP client timer summaries go into the status; the check with
     * false shows they are left out then.
     */
    static IFn callback(boolean httpMetrics, MetricRegistry registry, HikariDataSource pool, AiService service) {
        return (IFn)call("galvotor.pe-infra-assistant.metrics", "create-status-callback-fn", httpMetrics, registry, pool, service);
    }

    @Test
    void statusReportsRunningWithBothSummaries() throws Exception {
        migratedSchema();
        MetricRegistry registry = new MetricRegistry();
        UrlAndMethodClientTimer slow = registry.register("http.slow", new UrlAndMethodClientTimer("https://a.invalid/slow", "POST"));
        UrlAndMethodClientTimer fast = registry.register("http.fast", new UrlAndMethodClientTimer("https://a.invalid/fast", "GET"));
        // Two slow samples of 100 and 300 ms give count 2, mean (100 + 300) / 2 = 200.0 and
        // aggregate 400.0, the millisecond figures asserted below.
        slow.update(100, TimeUnit.MILLISECONDS);
        slow.update(300, TimeUnit.MILLISECONDS);
        // Three fast samples of 10 ms give count 3, mean 10.0 and aggregate 30.0.
        for (int i = 0; i < 3; i++) fast.update(10, TimeUnit.MILLISECONDS);
        registry.meter("ai-service.conversations-purged").mark(7);
        registry.histogram("ai-service.conversation-purge-ms").update(12);
        try (HikariDataSource pool = pool(DATABASE); AiService service = aiService(pool, registry)) {
            IFn status = callback(true, registry, pool, service);
            Object info = status.invoke(kw("info"));

            assertEquals(kw("running"), RT.get(info, kw("state")));
            Object http = RT.get(RT.get(info, kw("status")), kw("http-client-metrics"));
            // The summaries are an ordered sequence, and the slow timer is expected at index 0
            // ahead of the fast one.
            assertEquals(map(kw("url"), "https://a.invalid/slow", kw("method"), "POST", kw("count"), 2L, kw("mean"), 200.0, kw("aggregate"), 400.0), RT.nth(http, 0));
            assertEquals(map(kw("url"), "https://a.invalid/fast", kw("method"), "GET", kw("count"), 3L, kw("mean"), 10.0, kw("aggregate"), 30.0), RT.nth(http, 1));
            Object ai = RT.get(RT.get(info, kw("status")), kw("ai-service-metrics"));
            assertEquals(7L, RT.get(RT.get(ai, kw("meters")), kw("conversations-purged")));
            Object histogram = RT.get(RT.get(ai, kw("histograms")), kw("conversation-purge-ms"));
            assertEquals(1L, RT.get(histogram, kw("count")));
            assertEquals(12.0, RT.get(histogram, kw("mean")));

            // At the critical level the callback still reports running, but with an empty status
            // map in place of the metric summaries.
            assertEquals(map(kw("state"), kw("running"), kw("status"), map()), status.invoke(kw("critical")));
            assertNull(RT.get(RT.get(callback(false, registry, pool, service).invoke(kw("info")), kw("status")), kw("http-client-metrics")));
        }
    }

    @Test
    void statusReportsErrorWhenTheDatabaseIsDown() {
        MetricRegistry registry = new MetricRegistry();
        // No schema is migrated and this database is never created, so the pool cannot connect and
        // the state must be error instead of running.
        try (HikariDataSource pool = pool("pe_infra_assistant_absent"); AiService service = aiService(pool, registry)) {
            assertEquals(kw("error"), RT.get(callback(true, registry, pool, service).invoke(kw("info")), kw("state")));
        }
    }
}
