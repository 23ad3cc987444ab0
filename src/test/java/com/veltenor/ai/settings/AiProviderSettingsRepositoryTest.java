/*
 * Tests AiProviderSettingsRepository against the migrated schema, with a fresh pool and session
 * factory per test, both closed afterwards. Repositories take an encryption key whose id is a
 * parameter, so a test can write under one key id and read under another. The cases check several
 * rules: save keeps a single row and returns it decrypted with key id and creation time filled.
 * The stored api_key is not the plain UTF-8 bytes, and rows under another key id are invisible.
 * deleteById reports whether a row went, and a failed save keeps the earlier row and key.
 */
package com.veltenor.ai.settings;

import static galvotor.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.veltenor.ai.persist.EncryptionKey;
import com.veltenor.ai.persist.SensitiveString;
import com.zaxxer.hikari.HikariDataSource;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AiProviderSettingsRepositoryTest {
    HikariDataSource pool;
    SessionFactory emf;

    /**
     * Each test rebuilds the migrated schema, so no row from an earlier test is visible.
     */
    @BeforeEach
    void setUp() throws Exception {
        migratedSchema();
        pool = pool(DATABASE);
        Configuration configuration = new Configuration().addAnnotatedClass(AiProviderSettingsEntity.class);
        configuration.getProperties().put(AvailableSettings.DATASOURCE, pool);
        emf = configuration.buildSessionFactory();
    }

    /**
     * The session factory is closed before the pool it draws connections from.
     */
    @AfterEach
    void tearDown() {
        emf.close();
        pool.close();
    }

    static AiProviderSettingsRepository repository(SessionFactory emf, String keyId) {
        // The secret text and the key id change together, so keys k1 and k2 differ in both.
        return new AiProviderSettingsRepository(emf, new EncryptionKey(new SensitiveString("secret-" + keyId), keyId, "2026-08-01"));
    }

    static AiProviderSettingsEntity settings(AiProvider provider, String apiKey, String llmUrl) {
        AiProviderSettingsEntity entity = new AiProviderSettingsEntity();
        entity.setProvider(provider);
        // A null api key stays null, not wrapped, since SensitiveString refuses null; the
        // failing-save test relies on this.
        entity.setApiKey(apiKey == null ? null : new SensitiveString(apiKey));
        entity.setLlmUrl(llmUrl);
        return entity;
    }

    @Test
    void saveReplacesTheRowAndReturnsItDecrypted() {
        AiProviderSettingsRepository repository = repository(emf, "k1");
        repository.save(settings(AiProvider.OPENAI, "sk-one", "https://one.invalid"));
        AiProviderSettingsEntity saved = repository.save(settings(AiProvider.AZURE_OPEN_AI, "sk-two", "https://two.invalid"));

        assertEquals(1, count("SELECT count(*) FROM ai_provider_settings"));
        assertEquals("sk-two", saved.getApiKey().value());
        assertEquals(AiProvider.AZURE_OPEN_AI, saved.getProvider());
        assertEquals("k1", saved.getEncryptionKeyId());
        assertNotNull(saved.getCreatedAt());
        // convert_to yields the plain UTF-8 bytes of the key, so a zero count means the column
        // holds something other than the plain text.
        assertEquals(0, count("SELECT count(*) FROM ai_provider_settings WHERE api_key = convert_to('sk-two', 'UTF8')"));
        assertEquals(saved.getId(), repository.getSettings().orElseThrow().getId());
    }

    @Test
    void settingsStoredUnderAnotherKeyIdAreNotRead() {
        repository(emf, "k1").save(settings(AiProvider.OPENAI, "sk-one", "https://one.invalid"));

        // The row exists but was written under k1, so a k2 repository reads nothing.
        assertTrue(repository(emf, "k2").getSettings().isEmpty());
    }

    @Test
    void deleteByIdSaysWhetherARowWent() {
        AiProviderSettingsRepository repository = repository(emf, "k1");
        AiProviderSettingsEntity saved = repository.save(settings(AiProvider.OPENAI, "sk-one", "https://one.invalid"));

        assertTrue(repository.deleteById(saved.getId()));
        // The second delete finds no row and reports false.
        assertFalse(repository.deleteById(saved.getId()));
        assertTrue(repository.getSettings().isEmpty());
    }

    @Test
    void aSaveThatFailsMidwayKeepsThePreviousRow() {
        AiProviderSettingsRepository repository = repository(emf, "k1");
        AiProviderSettingsEntity first = repository.save(settings(AiProvider.OPENAI, "sk-one", "https://one.invalid"));

        // The null api key makes this save throw; the checks after it show the earlier row and its
        // decrypted key remain.
        assertThrows(RuntimeException.class, () -> repository.save(settings(AiProvider.AZURE_OPEN_AI, null, "https://two.invalid")));

        assertEquals(first.getId(), repository.getSettings().orElseThrow().getId());
        assertEquals("sk-one", repository.getSettings().orElseThrow().getApiKey().value());
    }
}
