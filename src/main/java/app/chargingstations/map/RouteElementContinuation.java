/*
 * Continuation for RoutePlannerViewModel.drawRoute. Each resume saves the value in result, sets
 * label's sign bit and calls drawRoute with two nulls and itself.
 */
package app.chargingstations.map;

import app.flow6.GeoViewPort;

import com.bravara.lib.domain.chargingstations.model.RouteElement;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteElementContinuation extends ContinuationImpl {
    /**
     * Neither this field nor segment is written here; they hold route data kept across the
     * suspension.
     */
    public RouteElement routeElement;
    public GeoViewPort segment;
    public final RoutePlannerViewModel viewModel;
    public Object result;
    public int label;

    public RouteElementContinuation(RoutePlannerViewModel routePlannerViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = routePlannerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is the same sign bit as 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return viewModel.drawRoute(null, null, this);
    }
}
