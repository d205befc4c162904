/*
 * Screen state holding a scroll target index (default 0) and grouped points of interest (null by
 * default).
 */
package app.poi

import app.chargingstations.model.PointsOfInterestBySubCategories

data class PointsOfInterestState(
    val scrollToItem: Int = 0,
    val pointsOfInterestBySubCategories: List<PointsOfInterestBySubCategories>? = null
)
