/*
 * Keeps a single AI provider settings row and uses the PostgreSQL pgcrypto functions to encrypt
 * the API key on insert and decrypt it on read, both keyed by the EncryptionKey given at
 * construction. save replaces any existing row, then reads the new one back through the private
 * getSettings inside the same transaction, so the caller gets the decrypted row. Reads return only
 * a row whose encryption_key_id equals the current key's id, so a row written under another key
 * reads as empty.
 */
package com.veltenor.ai.settings;

import com.veltenor.ai.persist.EncryptionKey;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.EntityTransaction;
import jakarta.persistence.NoResultException;
import jakarta.persistence.Query;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaDelete;
import jakarta.persistence.criteria.Root;

import java.util.Optional;
import java.util.UUID;

public class AiProviderSettingsRepository {

    private final EntityManagerFactory emf;
    /**
     * Supplies both the passphrase for pgcrypto and the id that is stored with each row and used
     * to filter reads.
     */
    private final EncryptionKey encryptionKey;

    public AiProviderSettingsRepository(EntityManagerFactory emf, EncryptionKey encryptionKey) {
        this.emf = emf;
        this.encryptionKey = encryptionKey;
    }

    /**
     * Bulk delete by id in its own transaction; returns true only when a row was removed.
     */
    public boolean deleteById(UUID id) {
        try (EntityManager em = emf.createEntityManager()) {
            EntityTransaction tx = em.getTransaction();
            tx.begin();
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaDelete<AiProviderSettingsEntity> deleteQuery = cb.createCriteriaDelete(AiProviderSettingsEntity.class);
            Root<AiProviderSettingsEntity> root = deleteQuery.from(AiProviderSettingsEntity.class);
            deleteQuery.where(cb.equal(root.get(AiProviderSettingsEntity_.ID), id));
            int affectedRows = em.createQuery(deleteQuery).executeUpdate();

            tx.commit();
            return affectedRows > 0;
        }
    }

    /**
     * Wraps the private lookup in a transaction: no row yields Optional.empty, and any other
     * failure rolls back and is rethrown.
     */
    public Optional<AiProviderSettingsEntity> getSettings() {
        try (EntityManager em = emf.createEntityManager()) {
            EntityTransaction tx = em.getTransaction();
            tx.begin();
            try {
                AiProviderSettingsEntity result = getSettings(em);
                tx.commit();
                return Optional.ofNullable(result);
            } catch (Exception e) {
                if (tx.isActive()) {
                    tx.rollback();
                }
                throw e;
            }
        }
    }

    /**
     * Native SQL is needed because the key is decrypted in the database; the api_key alias puts
     * the decrypted text in the column the entity maps.
     */
    private AiProviderSettingsEntity getSettings(EntityManager em) {
        try {
            String sql = """
                    SELECT id, encryption_key_id, provider, created_at, llm_url, PGP_SYM_DECRYPT(api_key, :key) as api_key
                      FROM ai_provider_settings WHERE encryption_key_id = :encryption_key_id
                    """;

            Query query = em.createNativeQuery(sql, AiProviderSettingsEntity.class);
            query.setParameter("key", encryptionKey.key().value());
            query.setParameter("encryption_key_id", encryptionKey.id());

            // getSingleResult throws NoResultException when there is no row, which becomes null,
            // and NonUniqueResultException when there are several, which falls to the wrapping
            // catch.
            return (AiProviderSettingsEntity) query.getSingleResult();
        } catch (NoResultException e) {
            return null;
        } catch (Exception e) {
            throw new RuntimeException("Error retrieving AI provider settings", e);
        }
    }

    /**
     * Replaces the stored settings in one transaction and returns the row as read back; if any
     * step fails, the rollback leaves the previous row in place.
     */
    public AiProviderSettingsEntity save(AiProviderSettingsEntity entity) {
        try (EntityManager em = emf.createEntityManager()) {
            EntityTransaction tx = em.getTransaction();
            tx.begin();
            try {
                // Want to ensure only one record exists from this table prior to saving the new record.
                Long count = (Long) em.createNativeQuery("SELECT COUNT(*) FROM ai_provider_settings")
                        .getSingleResult();

                if (entity.getId() == null) {
                    // The id is set here because the native insert below bypasses @GeneratedValue.
                    entity.setId(UUID.randomUUID());
                }

                // getSettings filters on this same key id, so the read-back below finds the new
                // row.
                entity.setEncryptionKeyId(encryptionKey.id());

                // Deleting all rows before the insert keeps at most one settings row; for example
                // a count of 1 deletes that row and a count of 0 skips the delete.
                if (count > 0) {
                    em.createNativeQuery("DELETE FROM ai_provider_settings")
                            .executeUpdate();
                }

                // CAST turns the enum name into the ai_provider database type; created_at comes
                // from NOW() because @CreationTimestamp applies only to JPA persists.
                String sql = """
                        INSERT INTO ai_provider_settings (id, encryption_key_id, provider, api_key, llm_url, created_at)
                        VALUES(
                          :id,
                          :encryption_key_id,
                          CAST(:provider AS ai_provider),
                          PGP_SYM_ENCRYPT(:api_key, :encryption_key, 'cipher-algo=aes256'),
                          :llm_url,
                          NOW()
                        )
                        """;

                Query query = em.createNativeQuery(sql);
                query.setParameter("id", entity.getId());
                query.setParameter("encryption_key_id", entity.getEncryptionKeyId());
                // name() gives the constant name, for example AZURE_OPEN_AI, which must match a
                // label of the ai_provider type.
                query.setParameter("provider", entity.getProvider().name());
                query.setParameter("encryption_key", encryptionKey.key().value());
                // The plain key text is sent as a parameter and encrypted by the database with the
                // passphrase.
                query.setParameter("api_key", entity.getApiKey().value());
                query.setParameter("llm_url", entity.getLlmUrl());
                query.executeUpdate();

                // Reading back through the same EntityManager inside the open transaction sees the
                // uncommitted insert.
                AiProviderSettingsEntity result = getSettings(em);
                tx.commit();
                return result;
            } catch (Exception e) {
                if (tx.isActive()) {
                    tx.rollback();
                }
                throw e;
            }
        }
    }
}
