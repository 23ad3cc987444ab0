/*
 * Paging and sorting values for scheduled job listings, filtered by ScheduledJobType, whose PLAN
 * differs from JobType's PLAN_TASK.
 */
package com.veltenor.ai.pe.orchestrator;

import dev.langchain4j.model.output.structured.Description;

@Description("Paginate scheduled jobs. May also be used to filter by job type.")
public record ScheduledJobPaginationInput(
        int limit,
        int offset,
        JobsOrderBy orderBy,
        Ordering order,
        ScheduledJobType type
) {}
