/*
 * Sort columns for groups, each exposing its lowercase field name through getField.
 */
package com.veltenor.ai.pe.patching;

public enum GroupOrderBy {
    NAME("name"),
    DESCRIPTION("description"),
    ID("id");

    private final String field;

    GroupOrderBy(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }
}
