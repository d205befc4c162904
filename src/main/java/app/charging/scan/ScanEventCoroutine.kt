/*
 * Sends ScanDismissed or ScanReset to the view model's event channel, one event per call, for
 * ScanResultCollector to map to callbacks.
 */
package app.charging.scan

import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerViewModel

interface ScanEventCoroutine {
    suspend fun dismiss()

    suspend fun reset()
}

fun ScanEventCoroutine(viewModel: QRScannerViewModel): ScanEventCoroutine = object : ScanEventCoroutine {
    override suspend fun dismiss() {
        viewModel.eventChannel.send(ScanDismissed)
    }

    override suspend fun reset() {
        viewModel.eventChannel.send(ScanReset)
    }
}
