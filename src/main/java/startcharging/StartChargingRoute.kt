/*
 * Serializable navigation route carrying the start-charging arguments. The SerialName fixes the
 * serialized type name apart from the class name.
 */
package startcharging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("rz.j")
data class StartChargingRoute(
    val chargingPointIdentifier: String,
    val plugTypeGroup: String?,
    val isFromQR: Boolean,
    val hotline: String,
)
