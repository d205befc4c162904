/*
 * Continuation used to resume ScopedWorker.runOnce. Each resume stores the incoming value in
 * result, sets label's sign bit and calls runOnce again with this object.
 */
package app.chargingstations.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public final ScopedWorker delegate;
    public Object result;
    public int label;

    public DelegatingContinuation(ScopedWorker scopedWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.delegate = scopedWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The lower bits of label are left as they were; only the sign bit is added.
        this.label |= 0x80000000;
        return delegate.runOnce(this);
    }
}
