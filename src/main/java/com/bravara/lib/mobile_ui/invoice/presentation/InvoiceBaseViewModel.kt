package com.bravara.lib.mobile_ui.invoice.presentation

import app.flow4.ColorSkinUseCases
import app.resources.StringResources
import app.ui5.ColorSkinViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import invoicedata.InvoiceService

class InvoiceBaseViewModel(
    colorSkinUseCases: ColorSkinUseCases?,
    private val resourcesProvider: StringResources,
    private val invoiceService: InvoiceService?
) : ColorSkinViewModel(colorSkinUseCases) {

    // --- Event Handling (One-Shot) ---
    private val eventChannel = Channel<InvoiceEvent>()
    /**
     * The default channel is rendezvous, so send suspends until the event is collected, and each
     * event reaches only one collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()
}
