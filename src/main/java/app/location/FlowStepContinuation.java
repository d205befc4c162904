package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowStepContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ChargingLocationCall owner;

    public FlowStepContinuation(ChargingLocationCall owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so updateFavorite continues from the
        // saved label.
        this.label |= Integer.MIN_VALUE;
        return owner.updateFavorite(null, this);
    }
}
