/*
 * Job kinds, each carrying the lowercase text returned by getValue.
 */
package com.veltenor.ai.pe.orchestrator;

import lombok.Getter;

@Getter
public enum JobType {
    DEPLOY("deploy"),
    TASK("task"),
    PLAN_TASK("plan_task");

    private final String value;

    JobType(String value) {
        this.value = value;
    }
}
