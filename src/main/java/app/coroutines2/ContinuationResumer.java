/*
 * Holds a cancellable continuation and a callback. On a failure it resumes the continuation with
 * that error, and a() drops both references.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

import app.util.AppHelpers2;

public final class ContinuationResumer extends l3.b_2 {
    public CancellableContinuationImpl continuation;
    public Function1 block;

    public ContinuationResumer() {
        super();
    }

    /**
     * Does nothing when the continuation was never set or was cleared by a(), so a failure
     * reported after clearing is ignored.
     */
    @Override
    public final void b(Throwable th) {
        Continuation cont = this.continuation;
        if (cont != null) {
            cont.resumeWith(AppHelpers2.failureResult(th));
        }
    }

    @Override
    public final void a() {
        this.block = null;
        this.continuation = null;
    }
}
