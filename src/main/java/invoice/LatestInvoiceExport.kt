package invoice

import app.booking2.BookingDataSource
import app.ui.helpers.ScreenComposables
import files.CacheFileTarget

/**
 * The profile screen's invoice download: writes the newest invoice document (by its date) into the
 * target's directory, named by its document reference, and returns the file's path. Null when
 * there is no invoice document (the screen then opens the invoice list); a failed call fails the
 * use case.
 */
class LatestInvoiceExport(private val service: BookingDataSource) : ScreenComposables() {

    override suspend fun executeSuspend(params: Any?): String? {
        val target = params as CacheFileTarget
        val latest = service.fetchBookingList().orEmpty()
            .flatMap { it.documents.orEmpty() }
            .filter { it.id != null }
            .maxByOrNull { it.date ?: Long.MIN_VALUE }
            ?: return null
        val documentId = latest.id.toString()
        return InvoiceUseCase(service, 1).download(
            InvoiceDownloadRequest(documentId, target.directory, latest.documentRef ?: documentId, target.extension)
        ).getOrThrow()
    }
}
