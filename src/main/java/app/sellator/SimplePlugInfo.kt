package app.sellator

/**
 * Point/plug tuple used when grouping charging status by point.
 */
data class SimplePlugInfo(
    val pointId: Long,
    val plugType: String?,
)
