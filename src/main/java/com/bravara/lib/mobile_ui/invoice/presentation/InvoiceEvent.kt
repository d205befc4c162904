package com.bravara.lib.mobile_ui.invoice.presentation

/**
 * One-shot events of the invoice screens, sent by InvoiceBaseViewModel.
 */
sealed interface InvoiceEvent

/**
 * The invoice was downloaded to [path]: the screen opens it.
 */
data class OpenInvoice(val path: String) : InvoiceEvent

/**
 * The invoice could not be downloaded.
 */
data object InvoiceDownloadFailed : InvoiceEvent
