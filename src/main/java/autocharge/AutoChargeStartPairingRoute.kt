/*
 * Serializable holder of nullable charging point, plug type group and hotline strings, with no
 * session identifier.
 */
package autocharge

import kotlinx.serialization.Serializable

@Serializable
data class AutoChargeStartPairingRoute(
    val chargingPointIdentifier: String?,
    val plugTypeGroupName: String?,
    val supportHotline: String?
)
