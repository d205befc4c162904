/*
 * Plain value holding product and tariff ids plus an optional partner key and customer number.
 */
package app.tariff

data class BookOrChangeTariffArgs(
    val productId: Int,
    val tariffId: Int,
    val partnerKey: String?,
    val customerNumber: String?
)
