/*
 * Wraps a non-null string so that logging or concatenation prints a fixed mask, while value()
 * still returns the raw text for persistence and queries.
 */
package com.veltenor.ai.persist;

/**
 * A value object for sensitive strings with a safe toString and equals implementation.
 */
public class SensitiveString {

    private final String unencrypted;

    public SensitiveString(String unencrypted) {
        // Rejecting null here means value() never returns null on a constructed instance.
        if (unencrypted == null) {
            throw new IllegalArgumentException("Sensitive string value cannot be null");
        }
        this.unencrypted = unencrypted;
    }

    public String value() {
        return unencrypted;
    }

    @Override
    public String toString() {
        return "********";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SensitiveString)) return false;
        SensitiveString that = (SensitiveString) o;
        // Equality compares the raw text, consistent with hashCode, which is also derived from the
        // raw text.
        return value() != null && value().equals(that.value());
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Example: for "abc" the result is 59 + 96354 = 96413; equal texts always give equal
        // hashes.
        return PRIME + (this.unencrypted == null ? 43 : this.unencrypted.hashCode());
    }
}
