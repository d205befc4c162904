/*
 * Continuation for RoutePlannerViewModel.fetchDistance. Resuming saves the value, sets label's
 * sign bit and re-enters fetchDistance with two nulls and this object.
 */
package app.chargingstations.map;

import app.charging.ChargingLocationMarker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelSyncContinuation extends ContinuationImpl {
    public final RoutePlannerViewModel viewModel;
    /**
     * This class never writes it; it holds the marker kept across the suspension.
     */
    public ChargingLocationMarker item;
    public Object result;
    public int label;

    public ViewModelSyncContinuation(RoutePlannerViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return viewModel.fetchDistance(null, null, this);
    }
}
