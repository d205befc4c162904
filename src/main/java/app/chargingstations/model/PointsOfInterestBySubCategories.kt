/*
 * Groups points of interest under a category and subcategory; all fields are nullable.
 */
package app.chargingstations.model

data class PointsOfInterestBySubCategories(
    val category: PointOfInterestCategory? = null,
    val subCategory: PointOfInterestCategory? = null,
    val pointsOfInterest: List<PointOfInterest>? = null
)
