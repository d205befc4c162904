/*
 * Holds one voucher's per-kWh discount, currency, code, redemption and expiry times and optional
 * display text.
 */
package app.voucher

data class DiscountVoucher(
    val id: String,
    val discountPerKwh: Double,
    val discountCurrency: String,
    val description: String?,
    val headline: String?,
    val voucherCode: String,
    val redeemedAt: Long,
    val validUntil: Long,
    val imageUrl: String?
)
