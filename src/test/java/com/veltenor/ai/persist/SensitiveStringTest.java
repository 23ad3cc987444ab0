/*
 * Checks SensitiveString's value semantics and its converter together. toString hides the value
 * behind a fixed mask, equality and hashCode follow the wrapped string, the converter stores UTF-8
 * bytes and reads them back equal, and a null value is refused.
 */
package com.veltenor.ai.persist;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SensitiveStringTest {

    @Test
    void masksItsValueComparesByItAndRoundTripsAsUtf8() {
        // Accented and CJK characters make the UTF-8 check meaningful, since their encoded byte
        // count differs from their character count.
        SensitiveString secret = new SensitiveString("clé-秘密");
        SensitiveStringConverter converter = new SensitiveStringConverter();

        assertEquals("********", secret.toString());
        assertEquals(new SensitiveString("clé-秘密"), secret);
        assertEquals(new SensitiveString("clé-秘密").hashCode(), secret.hashCode());
        assertNotEquals(new SensitiveString("other"), secret);
        assertArrayEquals("clé-秘密".getBytes(StandardCharsets.UTF_8), converter.convertToDatabaseColumn(secret));
        assertEquals(secret, converter.convertToEntityAttribute(converter.convertToDatabaseColumn(secret)));
        assertThrows(IllegalArgumentException.class, () -> new SensitiveString(null));
    }
}
