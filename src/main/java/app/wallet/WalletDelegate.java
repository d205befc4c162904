package app.wallet;

import kotlin.coroutines.Continuation;

import voucher3.RedeemVoucher;

import wallet.api.PaymentApi2;

/**
 * Forwards every PaymentApi2 call unchanged to the wrapped instance, passing the caller's
 * continuation through so it suspends and returns as the delegate does.
 */
public final class WalletDelegate implements PaymentApi2 {
    public final PaymentApi2 delegate;

    public WalletDelegate(PaymentApi2 paymentApi2) {
        this.delegate = paymentApi2;
    }

    @Override
    public final Object pay(RedeemVoucher redeemVoucher, Continuation continuation2) {
        return this.delegate.pay(redeemVoucher, continuation2);
    }

    @Override
    public final Object getCredits(Continuation continuation2) {
        return this.delegate.getCredits(continuation2);
    }

    @Override
    public final Object getWallet(Continuation continuation2) {
        return this.delegate.getWallet(continuation2);
    }
}
