/*
 * Implements BookingDataSource over an InvoiceApi and InvoicePreferences, and turns data-layer
 * AuthException into its domain error. The network calls pass each response through the
 * TaggedHolder and then map the DTOs to domain models. The authorized IDs are stored in
 * preferences as a string set under one key.
 */
package invoice

import androidx.core.content.edit
import app.booking2.BookingDataSource
import app.charging6.toDomainError
import app.invoice2.Invoice
import app.invoice2.InvoiceFile
import app.invoice2.InvoiceMeta
import app.misc.TaggedHolder
import app.storage.InvoicePreferences
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.invoice.api.InvoiceApi
import com.bravara.lib.data.invoice.api.model.InvoiceFileDto
import com.bravara.lib.domain.base.exceptions.DomainError

internal class InvoiceRepositoryImpl(
    private val invoiceApi: InvoiceApi,
    private val responseHelper: TaggedHolder,
    private val invoicePreferences: InvoicePreferences
) : BookingDataSource {

    override suspend fun fetchBookingList(): List<Invoice>? {
        try {
            val invoices = invoiceApi.getInvoices()
            // A null parse result passes through as a null list; only AuthException is translated,
            // and any other exception propagates unchanged.
            return responseHelper.parseResponse(invoices, false)?.map { it.toDomain() }
        } catch (error: DataError.AuthException) {
            throw error.toDomainError()
        }
    }

    override suspend fun fetchBookingById(id: String): InvoiceFile? {
        try {
            var invoiceFileDto: InvoiceFileDto? = null
            // The stream and its content length are copied into a DTO before the response check,
            // then rewrapped as an InvoiceFile.
            return invoiceApi.downloadInvoiceFile(id).run {
                // The body is read before the response is validated
                body()?.let {
                    invoiceFileDto = InvoiceFileDto(it.contentLength(), it.byteStream())
                }
                TaggedHolder.parseResponseAllowEmpty(responseHelper, this)
                // When the response had no body the DTO stays null and the method returns null.
                invoiceFileDto?.let {
                    InvoiceFile(
                        contentSize = it.contentSize,
                        inputStream = it.inputStream
                    )
                }
            }
        } catch (error: DataError.AuthException) {
            throw error.toDomainError()
        }
    }

    @Throws(DomainError.AuthException::class)
    override fun getAuthorizedIds(): Set<String> = try {
        // A missing key yields the empty default set, and the elvis also covers a null return from
        // getStringSet.
        invoicePreferences.preferences.getStringSet(KEY_FILENAME, mutableSetOf()) ?: mutableSetOf()
    } catch (error: DataError.AuthException) {
        throw error.toDomainError()
    }

    @Throws(DomainError.AuthException::class)
    override fun setAuthorizedIds(ids: Set<String>) {
        try {
            invoicePreferences.preferences.edit {
                // The given set replaces whatever set was stored under the key.
                putStringSet(KEY_FILENAME, ids)
                apply()
            }
        } catch (error: DataError.AuthException) {
            throw error.toDomainError()
        }
    }

    override suspend fun getBookings(): List<InvoiceMeta>? {
        try {
            val bookings = invoiceApi.getBookings()
            // Same handling as fetchBookingList, but for booking metadata, which is mapped to
            // InvoiceMeta.
            return responseHelper.parseResponse(bookings, false)?.map { it.toDomain() }
        } catch (error: DataError.AuthException) {
            throw error.toDomainError()
        }
    }

    companion object {
        private const val KEY_FILENAME = "filename_paths"
    }
}
