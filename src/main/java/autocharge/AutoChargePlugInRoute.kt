/*
 * Serializable data holder for nullable session, charging point, plug type group and support
 * hotline strings.
 */
package autocharge

import kotlinx.serialization.Serializable

@Serializable
data class AutoChargePlugInRoute(
    val sessionId: String?,
    val chargingPointIdentifier: String?,
    val plugTypeGroupName: String?,
    val supportHotline: String?
)
