package app.wallet;

import kotlin.coroutines.Continuation;

import voucher3.RedeemVoucher;

import wallet.api.PaymentApi2;

/**
 * A PaymentApi2 that forwards each of its three calls unchanged, continuation included, to the
 * PaymentApi2 it wraps. Results and suspensions come straight from the wrapped instance.
 */
public final class WalletDelegate implements PaymentApi2 {
    public final PaymentApi2 delegate;

    public WalletDelegate(PaymentApi2 paymentApi) {
        this.delegate = paymentApi;
    }

    @Override
    public final Object pay(RedeemVoucher redeemVoucher, Continuation continuation) {
        return this.delegate.pay(redeemVoucher, continuation);
    }

    @Override
    public final Object getCredits(Continuation continuation) {
        return this.delegate.getCredits(continuation);
    }

    @Override
    public final Object getWallet(Continuation continuation) {
        return this.delegate.getWallet(continuation);
    }
}
