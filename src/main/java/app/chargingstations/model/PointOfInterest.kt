/*
 * Named point of interest with its distance in metres; both may be null.
 */
package app.chargingstations.model

data class PointOfInterest(
    val name: String? = null,
    val distanceInM: Int? = null
)
