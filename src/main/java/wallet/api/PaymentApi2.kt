package wallet.api

import app.voucher.Credit
import app.voucher.VoucherAmounts
import app.voucher.Wallet
import voucher3.RedeemVoucher

/**
 * The vouchers and credit of the user's wallet.
 */
interface PaymentApi2 {
    suspend fun getCredits(): List<Credit>

    suspend fun getWallet(): Wallet?

    suspend fun pay(redeemVoucher: RedeemVoucher): VoucherAmounts
}
