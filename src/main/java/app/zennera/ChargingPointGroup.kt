package app.zennera

/**
 * The charge points of one charging pole (the evse ids that share a prefix), listed under its
 * [groupNumber]; a pole without a number has a null one.
 */
data class ChargingPointGroup(
    val groupNumber: Int?,
    val ixvaVel: List<ChargingPointOverviewItem>,
)
