/*
 * JPA converter that stores a SensitiveString as its UTF-8 bytes and rebuilds one from the column
 * bytes; with autoApply it becomes the default for SensitiveString attributes.
 */
package com.veltenor.ai.persist;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.nio.charset.StandardCharsets;

@Converter(autoApply = true)
public class SensitiveStringConverter implements AttributeConverter<SensitiveString, byte[]> {

    @Override
    public byte[] convertToDatabaseColumn(SensitiveString attribute) {
        return attribute.value().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public SensitiveString convertToEntityAttribute(byte[] dbData) {
        return new SensitiveString(new String(dbData, StandardCharsets.UTF_8));
    }
}
