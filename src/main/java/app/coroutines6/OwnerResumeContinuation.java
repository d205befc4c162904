/*
 * Holds the paused state of SendFeedbackUseCase.execute so that call can continue once the awaited
 * result arrives.
 */
package app.coroutines6;

import j50.ContinuationImpl;

public final class OwnerResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SendFeedbackUseCase owner;

    public OwnerResumeContinuation(SendFeedbackUseCase owner, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override // j50.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Keeps the value delivered on resumption where execute can read it.
        this.result = obj;
        // Setting the sign bit marks this object as a resumption, so execute continues from label
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
