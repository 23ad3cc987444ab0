/*
 * Paging, sorting and filter values for a job listing. The Description text tells the model that
 * the task filter goes with the TASK or PLAN_TASK type and that the timestamps are ISO 8601
 * strings; the record itself checks neither.
 */
package com.veltenor.ai.pe.orchestrator;

import dev.langchain4j.model.output.structured.Description;

@Description("Paginate and filter jobs. If filtering to a job type using the `type` field with a value of 'task' or 'plan_task', it is possible to filter by task name using the field `task`, partial matches are allowed. Filtering by finish timestamp is also supported using the `minFinishTimestamp` and `maxFinishTimestamp` fields. The timestamps should be in ISO 8601 format (e.g., '2023-10-01T00:00:00Z').")
public record JobsPaginationInput(
    int limit,
    int offset,
    JobsOrderBy orderBy,
    Ordering order,
    JobType type,
    String task,
    String minFinishTimestamp,
    String maxFinishTimestamp
) {}
