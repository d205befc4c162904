/*
 * Continuation for RoutePlannerViewModel.updateFilter. Each resume stores the value in result,
 * sets label's sign bit and calls updateFilter with null and this object.
 */
package app.chargingstations.map;

import app.charging.ChargingLocationMarker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelCollectContinuation extends ContinuationImpl {

    public final RoutePlannerViewModel viewModel;
    /**
     * This class does not write it; it keeps the marker that must survive the suspension.
     */
    public ChargingLocationMarker item;
    public Object result;
    public int label;

    public ViewModelCollectContinuation(RoutePlannerViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return viewModel.updateFilter(null, this);
    }
}
