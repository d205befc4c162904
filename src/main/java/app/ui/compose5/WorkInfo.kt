/*
 * Holds a work item's id, its spec and its tags, exposed read-only as a Set.
 */
package app.ui.compose5

import app.work.WorkSpec
import java.util.UUID

class WorkInfo(
    val id: UUID,
    val workSpec: WorkSpec,
    tags: LinkedHashSet<String>,
) {
    val tags: Set<String> = tags
}
