/*
 * Resumption record for a suspending call in WalletLoadingActivity: it keeps the resumed outcome
 * and a state label, and re-enters the activity's n method with itself.
 */
package app.actions2;

import app.suspending.ContinuationImpl;

import com.urbanairship.actions.WalletLoadingActivity;

public final class WalletLoadingContinuation extends ContinuationImpl {
    public final WalletLoadingActivity activity;
    public Object result;
    public int label;

    public WalletLoadingContinuation(WalletLoadingActivity walletLoadingActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = walletLoadingActivity;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Stored here so the re-entered call can read the outcome from this object.
        this.result = outcome;
        // Sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return WalletLoadingActivity.n(this.activity, null, this);
    }
}
