package app.zennera

/**
 * The charging points of one charging pole (points whose EVSE ids share the part up to the last
 * "*"). groupNumber is the pole's number, null when the point carries none.
 */
data class ChargingPointGroup(
    val ixvaVel: List<ChargingPointOverviewItem>,
    val groupNumber: Int?,
)
