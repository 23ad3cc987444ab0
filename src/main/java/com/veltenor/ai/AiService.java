/*
 * Wraps a Hibernate session factory, built over the given DataSource, to read stored AI provider
 * settings and to delete old rows from the conversations and tool_calls tables by native SQL. The
 * constructor builds the factory first. It then hands the factory and the config's encryption key
 * to the settings repository, and registers two meters and two histograms in the config's registry
 * under METRICS_NAMESPACE. Both purge methods share one private routine that runs the delete in
 * its own transaction and records the row count and elapsed time. close releases the factory, so
 * it belongs after the last purge or settings read.
 */
package com.veltenor.ai;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.veltenor.ai.settings.AiProviderSettingsEntity;
import com.veltenor.ai.settings.AiProviderSettingsRepository;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.EntityTransaction;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.PostgreSQLDialect;

/**
 * The AI service over the service's DataSource: its stored provider settings and the purges of
 * old conversations and tool calls, each metered under METRICS_NAMESPACE.
 */
public class AiService implements AutoCloseable {

    /**
     * Prefix of all four metric names, e.g. MetricRegistry.name gives
     * ai-service.conversations-purged; ai-service-metrics filters the registry by this value plus
     * a dot, so renaming it changes what the status callback reports.
     */
    public static final String METRICS_NAMESPACE = "ai-service";

    /**
     * :days is bound as a long and multiplied by a one-day interval in PostgreSQL, so days = 30
     * deletes rows created more than 30 × 24 hours before the database's now(), and days = 0
     * deletes every row created before now().
     */
    private static final String PURGE_CONVERSATIONS_SQL =
            "DELETE FROM conversations WHERE created_at < now() - :days * interval '1 day'";
    private static final String PURGE_TOOL_CALLS_SQL =
            "DELETE FROM tool_calls WHERE created_at < now() - :days * interval '1 day'";

    private final EntityManagerFactory entityManagerFactory;
    private final AiProviderSettingsRepository settingsRepository;
    private final Meter conversationsPurged;
    private final Histogram conversationPurgeDuration;
    private final Meter toolCallsPurged;
    private final Histogram toolCallPurgeDuration;

    public AiService(AiServiceConfig config, DataSource dataSource) {
        // Only AiProviderSettingsEntity is mapped; the purges use native SQL and need no entity.
        Configuration configuration = new Configuration().addAnnotatedClass(AiProviderSettingsEntity.class);
        // getProperties().put is used rather than setProperty because the value is a DataSource
        // object, not a string.
        configuration.getProperties().put(AvailableSettings.DATASOURCE, dataSource);
        configuration.setProperty(AvailableSettings.DIALECT, PostgreSQLDialect.class.getName());
        // Booting must not wait for the database: the service starts while it may be down.
        configuration.setProperty(AvailableSettings.ALLOW_METADATA_ON_BOOT, "false");
        // Built once and shared by the settings repository and every purge; its lifetime ends in
        // close.
        this.entityManagerFactory = configuration.buildSessionFactory();
        this.settingsRepository = new AiProviderSettingsRepository(entityManagerFactory, config.encryptionKey());
        MetricRegistry registry = config.metricsRegistry();
        // MetricRegistry.meter and histogram return the metric already registered under a name, so
        // a second AiService on the same registry reuses these four metrics instead of failing.
        this.conversationsPurged = registry.meter(MetricRegistry.name(METRICS_NAMESPACE, "conversations-purged"));
        this.conversationPurgeDuration = registry.histogram(MetricRegistry.name(METRICS_NAMESPACE, "conversation-purge-ms"));
        this.toolCallsPurged = registry.meter(MetricRegistry.name(METRICS_NAMESPACE, "tool-calls-purged"));
        this.toolCallPurgeDuration = registry.histogram(MetricRegistry.name(METRICS_NAMESPACE, "tool-call-purge-ms"));
    }

    /**
     * Deletes the conversations created more than days ago and returns how many went.
     */
    public int purgeConversationsOlderThan(long days) {
        return purge(PURGE_CONVERSATIONS_SQL, days, conversationsPurged, conversationPurgeDuration);
    }

    /**
     * Deletes the tool calls created more than days ago and returns how many went.
     */
    public int purgeToolCallsOlderThan(long days) {
        return purge(PURGE_TOOL_CALLS_SQL, days, toolCallsPurged, toolCallPurgeDuration);
    }

    private int purge(String sql, long days, Meter purged, Histogram duration) {
        // Taken before the entity manager opens, so the histogram also covers connection and
        // transaction setup, and failed runs are timed too.
        long start = System.nanoTime();
        try (EntityManager em = entityManagerFactory.createEntityManager()) {
            EntityTransaction tx = em.getTransaction();
            tx.begin();
            try {
                // executeUpdate returns the number of deleted rows, which feeds both the meter and
                // the return value.
                int deleted = em.createNativeQuery(sql).setParameter("days", days).executeUpdate();
                tx.commit();
                // Marked only after a successful commit, so a rolled-back delete never adds to the
                // meter.
                purged.mark(deleted);
                return deleted;
            } catch (RuntimeException e) {
                // rollback on a transaction that is no longer active would throw and hide the
                // original exception, so it is guarded by isActive.
                if (tx.isActive()) tx.rollback();
                throw e;
            }
        } finally {
            // Runs on success and failure alike; toMillis truncates, e.g. 1,999,999 ns is recorded
            // as 1 ms.
            duration.update(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
        }
    }

    public Optional<AiProviderSettingsEntity> getSettings() {
        return settingsRepository.getSettings();
    }

    @Override
    public void close() {
        entityManagerFactory.close();
    }
}
