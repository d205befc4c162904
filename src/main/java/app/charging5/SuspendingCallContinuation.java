/*
 * Resumption record for MultiTypeAdapter.runAutomation: on resume it saves the outcome and flags
 * the label, then calls runAutomation again with itself as the continuation.
 */
package app.charging5;

import app.finder.MultiTypeAdapter;

import app.suspending.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public final MultiTypeAdapter owner;
    public Object result;
    public int label;

    public SuspendingCallContinuation(MultiTypeAdapter multiTypeAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = multiTypeAdapter;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Both regular arguments are null here; the call is handed this object, which carries
        // result and label.
        return this.owner.runAutomation(null, null, this);
    }
}
