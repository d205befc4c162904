package invoice

import app.booking2.BookingDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The invoice screens' use case over the invoice service. Kind 0 serves the transactions list (the
 * bookings); any other kind serves the invoices. Either kind downloads an invoice's file.
 */
class InvoiceUseCase(private val service: BookingDataSource, private val kind: Int) {

    /**
     * Loads the list of this kind. A missing list loads as an empty one; a failed call (e.g. a
     * DomainError.AuthException) is returned as the failure.
     */
    suspend fun load(): Result<List<Any>> = try {
        val items: List<Any>? = when (kind) {
            0 -> service.getBookings()
            else -> service.fetchBookingList()
        }
        Result.success(items.orEmpty())
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Exception) {
        Result.failure(error)
    }

    /**
     * Writes the invoice of the request to the request's file and returns its path; null when the
     * service had no file for it.
     */
    suspend fun download(request: InvoiceDownloadRequest): Result<String?> = try {
        val invoiceFile = service.fetchBookingById(request.invoiceId)
        val path = invoiceFile?.inputStream?.let { input ->
            withContext(Dispatchers.IO) {
                val file: File = request.file
                input.use { source -> file.outputStream().use { target -> source.copyTo(target) } }
                file.absolutePath
            }
        }
        Result.success(path)
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Exception) {
        Result.failure(error)
    }
}
