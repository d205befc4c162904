/*
 * Carries a nullable account balance and voucher amount, both in cents.
 */
package voucher2

data class RedeemVoucher(
    val currentAccountBalanceInCent: Int?,
    val voucherAmountInCent: Int?,
)
