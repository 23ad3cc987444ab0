/*
 * Group listing options; every field is boxed, so each may be null.
 */
package com.veltenor.ai.pe.patching;

public record GroupParams(
        GroupOrderBy orderBy,
        OrderParam order,
        Integer limit,
        Integer offset,
        Boolean withUpdatesOnly
) {}
