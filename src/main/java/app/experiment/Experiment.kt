/*
 * Immutable value describing one experiment; as a data class it compares by value, and only its
 * compound audience and time criteria may be null.
 */
package app.experiment

import audience.AudienceSelector
import json.JsonMap

public data class Experiment(
    val id: String,
    val type: ExperimentType,
    val resolutionType: ExperimentResolutionType,
    val created: Long,
    val lastUpdated: Long,
    val reportingMetadata: JsonMap,
    val audience: AudienceSelector,
    val compoundAudienceSelector: ExperimentCompoundAudience?,
    val exclusions: ArrayList<*>,
    val timeCriteria: ExperimentTimeCriteria?,
)
