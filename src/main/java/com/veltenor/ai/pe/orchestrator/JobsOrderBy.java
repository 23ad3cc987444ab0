/*
 * Sort keys for job listings, each mapped to its lowercase field name through getValue.
 */
package com.veltenor.ai.pe.orchestrator;

import lombok.Getter;

@Getter
public enum JobsOrderBy {
    OWNER("owner"),
    TIMESTAMP("timestamp"),
    ENVIRONMENT("environment"),
    NAME("name"),
    STATE("state");

    private final String value;

    JobsOrderBy(String value) {
        this.value = value;
    }
}
