/*
 * Continuation for the static ComposeScreens.awaitPermissionGranted. It has no owner field; each
 * resume stores the value, sets label's sign bit and calls that method with this object.
 */
package app.coroutines;

import app.screens2.ComposeScreens;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return ComposeScreens.awaitPermissionGranted(this);
    }
}
