/*
 * JPA mapping for the ai_provider_settings table, holding a provider's endpoint URL and API key
 * along with the id of the key that encrypts it. Lombok @Data generates accessors, equals,
 * hashCode and toString. The field annotations limit the setters for id, encryptionKeyId and
 * createdAt to package access, so only code in this package, such as the repository, assigns them.
 */
package com.veltenor.ai.settings;

import com.veltenor.ai.persist.SensitiveString;
import com.veltenor.ai.persist.SensitiveStringConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.Instant;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.JdbcType;
import org.hibernate.dialect.PostgreSQLEnumJdbcType;

@Data
@Entity
@NoArgsConstructor(access = AccessLevel.PUBLIC)
@Table(name = "ai_provider_settings")
public class AiProviderSettingsEntity {

    /**
     * JPA generates the id on persist, but the repository sets a random UUID itself before its
     * native insert.
     */
    @Id
    @GeneratedValue
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PACKAGE)
    private UUID id;

    @Setter(AccessLevel.PACKAGE)
    @Getter(AccessLevel.PUBLIC)
    @Column(name = "encryption_key_id", nullable = false, updatable = false)
    private String encryptionKeyId;

    /**
     * Stored in a PostgreSQL enum column; the unique constraint allows at most one row per
     * provider.
     */
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    @Enumerated
    @JdbcType(PostgreSQLEnumJdbcType.class)
    @Column(unique = true, nullable = false)
    private AiProvider provider;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PACKAGE)
    @Column(name = "created_at", nullable = false, updatable = false)
    @CreationTimestamp
    private Instant createdAt;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    @Column(name = "api_key", nullable = false, columnDefinition = "bytea")
    @Convert(converter = SensitiveStringConverter.class)
    private SensitiveString apiKey;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    @Column(name = "llm_url", nullable = false, columnDefinition = "TEXT")
    private String llmUrl;
}
