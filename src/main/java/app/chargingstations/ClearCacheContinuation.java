/*
 * Continuation object for ChargingStationLookup.findStationsAround, which lets that call pick up
 * again after it suspends.
 */
package app.chargingstations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChargingStationLookup owner;

    public ClearCacheContinuation(ChargingStationLookup owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Records the resumed result, sets the top bit of label, then calls findStationsAround again
     * with null and this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.findStationsAround(null, this);
    }
}
