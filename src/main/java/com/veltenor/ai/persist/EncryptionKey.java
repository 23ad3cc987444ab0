/*
 * Key material with its identifier and timestamp; toString on the key prints a mask.
 */
package com.veltenor.ai.persist;

public record EncryptionKey(
        SensitiveString key,
        String id,
        String timestamp
) {}
