package app.booking2

import app.invoice2.Invoice
import app.invoice2.InvoiceFile
import app.invoice2.InvoiceMeta
import com.bravara.lib.domain.base.exceptions.DomainError

interface BookingDataSource {

    /**
     * Both the getter and the setter for the authorized id set may throw the auth exception
     * instead of completing.
     */
    @Throws(DomainError.AuthException::class)
    fun getAuthorizedIds(): Set<String>

    suspend fun fetchBookingById(id: String): InvoiceFile?

    suspend fun fetchBookingList(): List<Invoice>?

    @Throws(DomainError.AuthException::class)
    fun setAuthorizedIds(ids: Set<String>)

    suspend fun getBookings(): List<InvoiceMeta>?
}
