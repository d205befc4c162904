/*
 * Continuation for RouteDistanceLoader.loadDistanceText. On resume it saves the value, sets
 * label's sign bit and re-enters loadDistanceText with two nulls and itself.
 */
package app.chargingstations.map;

import app.charging.ChargingLocationMarker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryGroupContinuation extends ContinuationImpl {
    public final RouteDistanceLoader repository;
    public ChargingLocationMarker item;
    public Object result;
    public int label;

    public RepositoryGroupContinuation(RouteDistanceLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return repository.loadDistanceText(null, null, this);
    }
}
