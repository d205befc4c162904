/*
 * One invoice document, with its amount as Double and in cents.
 */
package app.invoice2

data class InvoiceDocument(
    val id: Int?,
    val date: Long?,
    val documentRef: String?,
    val documentAmount: Double?,
    val paymentType: CardBrand?,
    val documentAmountInCent: Int
)
