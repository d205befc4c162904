/*
 * Continuation for RouteDistanceLoader.collect. Each resume records the value in result, sets the
 * high bit of label and re-enters collect with null and this object.
 */
package app.chargingstations.map;

import app.charging.ChargingLocationMarker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCollectContinuation extends ContinuationImpl {
    public final RouteDistanceLoader repository;

    /**
     * This class never writes it; it holds the marker that must survive the suspension.
     */
    public ChargingLocationMarker item;
    public Object result;
    public int label;

    public RepositoryCollectContinuation(RouteDistanceLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return repository.collect(null, this);
    }
}
