/*
 * Limit and offset as boxed Integers, so either may be null.
 */
package com.veltenor.ai.pe.patching;

public record BasicPagination(
        Integer limit,
        Integer offset
) {}
