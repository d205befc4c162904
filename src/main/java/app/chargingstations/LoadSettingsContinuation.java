/*
 * Continuation object for ChargingStationsFunction.loadChargingStations, which keeps the call's
 * result and label while it is suspended.
 */
package app.chargingstations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSettingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChargingStationsFunction owner;

    public LoadSettingsContinuation(ChargingStationsFunction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Saves the resumed result, sets the highest bit of label and re-enters loadChargingStations
     * with null and this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.loadChargingStations(null, this);
    }
}
