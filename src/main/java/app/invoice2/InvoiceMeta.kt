/*
 * Invoice metadata; country is a constructor parameter only, not a property.
 */
package app.invoice2

class InvoiceMeta(
    country: String,
    val date: Long,
    val reference: String?,
    val type: String,
    val amount: Int
)
