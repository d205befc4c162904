/*
 * Pairs two optional cent amounts, and toString prints them under the name Voucher rather than
 * VoucherAmounts.
 */
package app.voucher

data class VoucherAmounts(
    val currentAccountBalanceInCent: Int?,
    val voucherAmountInCent: Int?
) {
    override fun toString(): String =
        "Voucher(currentAccountBalanceInCent=$currentAccountBalanceInCent, voucherAmountInCent=$voucherAmountInCent)"
}
