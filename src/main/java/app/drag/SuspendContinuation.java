/*
 * Continuation for ColorSchemeFactory.animateTo: on resumption it stores the result and calls
 * animateTo again with itself.
 */
package app.drag;

import continuation.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ColorSchemeFactory this$0;

    public SuspendContinuation(ColorSchemeFactory colorSchemeFactory, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = colorSchemeFactory;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Returns whatever animateTo returns, passing 0L as its first argument and this object as
        // its continuation.
        return this.this$0.animateTo(0L, this);
    }
}
