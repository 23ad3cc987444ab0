/*
 * Scheduled job kinds, each with a lowercase text form returned by getValue.
 */
package com.veltenor.ai.pe.orchestrator;

public enum ScheduledJobType {
    DEPLOY("deploy"),
    TASK("task"),
    PLAN("plan");

    private final String value;

    ScheduledJobType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
