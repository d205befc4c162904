/*
 * Holds a voucher code to redeem; the code may be null.
 */
package voucher3

data class RedeemVoucher(
    val voucherCode: String?
)
