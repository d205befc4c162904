/*
 * Continuation for the static RoutePlannerViewModel.merge. On resume it stores the value, sets
 * label's sign bit and calls merge with the view model, two nulls and this object.
 */
package app.chargingstations.map;

import geo.GeoLocation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelMergeContinuation extends ContinuationImpl {
    public final RoutePlannerViewModel viewModel;
    /**
     * This field and second are not set here; they hold the two locations kept across the
     * suspension.
     */
    public GeoLocation first;
    public GeoLocation second;
    public Object result;
    public int label;

    public ViewModelMergeContinuation(RoutePlannerViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return RoutePlannerViewModel.merge(viewModel, null, null, this);
    }
}
