/*
 * Sort direction, each constant exposing its lowercase text through getValue.
 */
package com.veltenor.ai.pe.orchestrator;

import lombok.Getter;

@Getter
public enum Ordering {
    ASC("asc"),
    DESC("desc");

    private final String value;

    Ordering(String value) {
        this.value = value;
    }
}
