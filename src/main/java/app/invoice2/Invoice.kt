/*
 * An invoice's id, number and documents, all nullable.
 */
package app.invoice2

data class Invoice(
    val documents: List<InvoiceDocument>?,
    val id: Int?,
    val invoiceNo: String?
)
