package wallet.api;

import h50.d_2;

import voucher3.RedeemVoucher;

/**
 * Each call takes a continuation and returns an untyped Object result.
 */
public interface PaymentApi2 {
    Object getCredits(d_2 continuation);

    Object getWallet(d_2 continuation);

    Object pay(RedeemVoucher redeemVoucher, d_2 continuation);
}
