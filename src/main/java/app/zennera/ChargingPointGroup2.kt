/*
 * Pairs a list of overview items with a nullable group number.
 */
package app.zennera

data class ChargingPointGroup2(
    val ixvaVel: List<IxvaVelOverviewItem2>,
    val groupNumber: Int?
)
