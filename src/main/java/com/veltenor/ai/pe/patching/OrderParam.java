/*
 * Sort direction for group queries, each constant returning its lowercase text through
 * getDirection.
 */
package com.veltenor.ai.pe.patching;

public enum OrderParam {
    ASC("asc"),
    DESC("desc");

    private final String direction;

    OrderParam(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }
}
