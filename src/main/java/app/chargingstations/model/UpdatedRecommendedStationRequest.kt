/*
 * Station query input; the generated equals compares the staionIds array by reference, not by
 * content.
 */
package app.chargingstations.model

import com.bravara.lib.domain.commons.filtering.Filter

data class UpdatedRecommendedStationRequest(
    val referenceLat: Double?,
    val referenceLon: Double?,
    val staionIds: Array<Int>,
    val filter: Filter
)
