/*
 * Turns a scanned code into events on the view model's event channel. lookup queries the
 * repository and sends either a station result or ScanFailed. sendCard sends the code as
 * ZendaVoSuccess without any lookup.
 */
package app.charging.scan

import app.chargingstations.model.ChargingPointInfo
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerViewModel

interface CodeLookupCoroutine {
    suspend fun lookup(code: String)

    suspend fun sendCard(code: String)
}

fun CodeLookupCoroutine(viewModel: QRScannerViewModel): CodeLookupCoroutine = object : CodeLookupCoroutine {
    override suspend fun lookup(code: String) {
        // Any exception from the repository call or from the cast lands in onFailure. A null
        // result still counts as success.
        runCatching { viewModel.repository.executeSuspend(code) as ChargingPointInfo? }
            .onSuccess { chargingPointInfo ->
                // A successful lookup without station info sends no event.
                if (chargingPointInfo != null) {
                    viewModel.eventChannel.send(ChargingStationSuccess(chargingPointInfo, code))
                }
            }
            .onFailure {
                viewModel.eventChannel.send(ScanFailed)
            }
    }

    override suspend fun sendCard(code: String) {
        viewModel.eventChannel.send(ZendaVoSuccess(code))
    }
}
