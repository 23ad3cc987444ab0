/*
 * Paging, sorting and finish-time filter values for plan job listings. The timestamps and results
 * are plain strings, so the ISO 8601 format and the null-or-exclude rule in the Description are
 * not checked here.
 */
package com.veltenor.ai.pe.orchestrator;

import dev.langchain4j.model.output.structured.Description;

@Description("Paginate and filter plan jobs. Filtering by finish timestamp is supported using the `minFinishTimestamp` and `maxFinishTimestamp` fields. The timestamps should be in ISO 8601 format (e.g., '2023-10-01T00:00:00Z'). The field `results` field should be set to null or 'exclude'.")
public record PlanJobPaginationInput(
        int limit,
        int offset,
        JobsOrderBy orderBy,
        Ordering order,
        String minFinishTimestamp,
        String maxFinishTimestamp,
        String results
) {}
