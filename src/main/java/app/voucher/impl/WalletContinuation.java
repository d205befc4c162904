/*
 * Continuation frame for VoucherRepositoryImpl.getWallet that holds a token and the last result.
 * invokeSuspend stores the result, sets the sign bit of label, and calls getWallet with this
 * frame.
 */
package app.voucher.impl;

import app.misc.TaggedHolder;

import j50.c_2;

public final class WalletContinuation extends c_2 {
    public final VoucherRepositoryImpl owner;

    public TaggedHolder token;
    public Object result;
    public int label;

    public WalletContinuation(VoucherRepositoryImpl repository, c_2 infoPanelContinuation) {
        super(infoPanelContinuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getWallet(this);
    }
}
