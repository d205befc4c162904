/*
 * Dispatches each scanner action to one UI callback. Card and station results forward their
 * scanned code, and the station info where there is one. Failure and dismissal call their
 * handlers, and ScanReset calls onBarcodeIgnored.
 */
package app.charging.scan

import app.chargingstations.model.ChargingPointInfo
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerAction
import androidx.compose.runtime.MutableState

fun interface ScanResultCollector {
    suspend fun emit(scanResult: QRScannerAction)
}

// Dismissal and failure also set the given flag to true.
fun ScanResultCollector(
    onScanDismissed: () -> Unit,
    onCardSuccess: (String) -> Unit,
    onScanError: () -> Unit,
    onStationSuccess: (ChargingPointInfo?, String) -> Unit,
    onBarcodeIgnored: () -> Unit,
    backgroundColor: MutableState<Boolean>
): ScanResultCollector = ScanResultCollector { collectResult ->
    when (collectResult) {
        is ZendaVoSuccess -> onCardSuccess(collectResult.qrCode)
        is ChargingStationSuccess -> onStationSuccess(collectResult.chargingPointInfo, collectResult.qrCode)
        is ScanFailed -> {
            onScanError.invoke()
            backgroundColor.value = true
        }
        is ScanDismissed -> {
            onScanDismissed.invoke()
            backgroundColor.value = true
        }
        // This branch matches by equality, not by type. An action that matches no branch is
        // silently ignored.
        ScanReset -> onBarcodeIgnored()
    }
}
