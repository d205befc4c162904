/*
 * Exposes credits, the wallet and voucher payment from the wallet delegate through executeSuspend,
 * chosen by variant.
 */
package app.theme.repo

import app.voucher.Wallet

// variant selects which wallet operation this instance performs
class VouchersFunction(private val vouchersAndCreditService: app.wallet.WalletDelegate, private val variant: Int) : app.ui.helpers.ScreenComposables() {
    override suspend fun executeSuspend(intent: Any?): Any? {
        when (variant) {
            // Variants 0 and 1 accept only Unit; any other intent throws ClassCastException.
            0 -> { intent as Unit; return vouchersAndCreditService.delegate.getCredits() }
            1 -> { intent as Unit; return fetchWallet() }
            else -> return vouchersAndCreditService.delegate.pay(intent as voucher3.RedeemVoucher)
        }
    }


    suspend fun fetchWallet(): Wallet {
        val payload = vouchersAndCreditService.delegate.getWallet()
        // A null wallet becomes a Wallet with two empty lists.
        return payload ?: Wallet(emptyList<Any>(), emptyList<Any>())
    }
}
