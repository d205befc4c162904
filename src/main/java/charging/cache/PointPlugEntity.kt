/*
 * Pairs a point id with one plug type; kotlinx serialization can encode it.
 */
package charging.cache

import kotlinx.serialization.Serializable

@Serializable
data class PointPlugEntity(
    val pointId: Long,
    val plugType: String
)
