package app.qrscanner

import app.camera2.ChargingProductType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Arguments of the QR scanner: what the scanned code stands for. The scanner is an activity, so its arguments are
 * the starting intent's extras; the argument carries the extra's name.
 */
@Serializable
data class QRScannerRoute(
    @SerialName("charging_point_extra")
    val chargingProductType: ChargingProductType,
)
