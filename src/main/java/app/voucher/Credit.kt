/*
 * Holds one credit's amount, remaining amount, currency, voucher code, redemption and expiry times
 * and optional display text.
 */
package app.voucher

data class Credit(
    val id: String,
    val amount: Double,
    val remainingAmount: Double,
    val amountCurrency: String,
    val description: String?,
    val headline: String?,
    val voucherCode: String,
    val redeemedAt: Long,
    val validUntil: Long,
    val imageUrl: String?
)
