/*
 * Continuation object for VouchersFunction.fetchWallet, which keeps the result and label while
 * that call is suspended.
 */
package app.theme.repo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VouchersFunction owner;

    public ThemeContinuation(VouchersFunction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * On resumption, saves the result, sets the highest bit of label and calls fetchWallet again
     * with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.fetchWallet(this);
    }
}
