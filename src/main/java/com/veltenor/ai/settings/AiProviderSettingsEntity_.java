/*
 * JPA static metamodel for AiProviderSettingsEntity. The String constants name attributes for
 * string-based criteria paths, such as root.get(ID) in the repository. The persistence provider
 * fills the volatile SingularAttribute fields at startup to give typed paths. apiKey has no entry,
 * so a path to it must be written by name.
 */
package com.veltenor.ai.settings;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.time.Instant;
import java.util.UUID;

@StaticMetamodel(AiProviderSettingsEntity.class)
public abstract class AiProviderSettingsEntity_ {
    public static final String CREATED_AT = "createdAt";
    public static final String ENCRYPTION_KEY_ID = "encryptionKeyId";
    public static final String LLM_URL = "llmUrl";
    public static final String PROVIDER = "provider";
    public static final String ID = "id";
    public static volatile SingularAttribute<AiProviderSettingsEntity, Instant> createdAt;
    public static volatile SingularAttribute<AiProviderSettingsEntity, String> encryptionKeyId;
    public static volatile SingularAttribute<AiProviderSettingsEntity, String> llmUrl;
    public static volatile SingularAttribute<AiProviderSettingsEntity, AiProvider> provider;
    public static volatile SingularAttribute<AiProviderSettingsEntity, UUID> id;
    public static volatile EntityType<AiProviderSettingsEntity> class_;
}
