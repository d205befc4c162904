/*
 * Holds the paused state of validateJoinCode so the check can continue after suspending, with
 * result and label carrying the resumed value and position.
 */
package app.joincode;

import j50.ContinuationImpl;

// Continuation of JoinCodeValidator.validateJoinCode.
public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final JoinCodeValidator owner;

    public ResumeContinuation(JoinCodeValidator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // j50.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells validateJoinCode that it is being resumed through this object, so it
        // reuses it rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.validateJoinCode(null, this);
    }
}
