/*
 * Continuation frame for MixedComponent.awaitResult. When resumed, it stores the result, sets the
 * sign bit of label, and calls awaitResult again with null as the second argument and itself as
 * the continuation.
 */
package navigation;

import app.core.MixedComponent;

public final class ContinuationWithResult extends j50.c_2 {
    public MixedComponent spilledComponent;
    public Object spilledValue;
    public Object result;
    public int label;
    public final MixedComponent owner;

    public ContinuationWithResult(MixedComponent owner, j50.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MixedComponent.awaitResult(this.owner, null, this);
    }
}
