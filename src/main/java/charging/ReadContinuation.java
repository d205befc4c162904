/*
 * Resumption frame for SuspendUseCaseRunner.submitOrder: invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, and calls submitOrder again with this frame to continue.
 */
package charging;

import app.usecase.SuspendUseCaseRunner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendUseCaseRunner source;

    public ReadContinuation(SuspendUseCaseRunner suspendUseCaseRunner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = suspendUseCaseRunner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.submitOrder(null, this);
    }
}
