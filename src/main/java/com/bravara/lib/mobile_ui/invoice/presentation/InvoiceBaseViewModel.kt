package com.bravara.lib.mobile_ui.invoice.presentation

import app.flow4.ColorSkinUseCases
import app.resources.StringResources
import app.ui5.ColorSkinViewModel
import androidx.lifecycle.viewModelScope
import app.export.ExportFormat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import invoice.InvoiceDownloadRequest
import invoice.InvoiceUseCase

class InvoiceBaseViewModel(
    colorSkinUseCases: ColorSkinUseCases?,
    private val resourcesProvider: StringResources,
    private val invoiceService: InvoiceUseCase?
) : ColorSkinViewModel(colorSkinUseCases) {

    // --- Event Handling (One-Shot) ---
    private val eventChannel = Channel<InvoiceEvent>()
    /**
     * The default channel is rendezvous, so send suspends until the event is collected, and each
     * event reaches only one collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Downloads the invoice into the cache folder as [fileName].pdf; the screen is then told to
     * open it, or that the download failed. A download without a file sends no event.
     */
    fun downloadInvoice(invoiceId: String, fileName: String) {
        viewModelScope.launch {
            val cacheDir = resourcesProvider.context.cacheDir
            val outcome = invoiceService!!.download(
                InvoiceDownloadRequest(invoiceId, cacheDir, fileName, ExportFormat.PDF.extension)
            )
            if (outcome.isSuccess) {
                val path = outcome.getOrNull() ?: return@launch
                eventChannel.send(OpenInvoice(path))
            } else {
                eventChannel.send(InvoiceDownloadFailed)
            }
        }
    }
}
