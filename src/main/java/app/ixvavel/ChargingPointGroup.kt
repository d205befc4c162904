/*
 * Pairs a list of charging points with an optional group number.
 */
package app.ixvavel

data class ChargingPointGroup(
    val chargingPoint: List<Any?>,
    val groupNumber: Int?
)
