/*
 * Scanner action that pairs looked-up station info with the scanned code.
 */
package app.charging.scan

import app.chargingstations.model.ChargingPointInfo
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerAction

data class ChargingStationSuccess(
    val chargingPointInfo: ChargingPointInfo?,
    val qrCode: String
) : QRScannerAction
