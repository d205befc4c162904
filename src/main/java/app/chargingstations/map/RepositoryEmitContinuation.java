/*
 * Continuation for RecommendationViewModel2.updateFilter. On resume it keeps the value in result,
 * ORs the sign bit into label and calls updateFilter with null and itself.
 */
package app.chargingstations.map;

import app.charging.ChargingLocationMarker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryEmitContinuation extends ContinuationImpl {
    public final RecommendationViewModel2 viewModel;
    /**
     * This class does not set it; it is storage for the marker held across the suspension.
     */
    public ChargingLocationMarker item;
    public Object result;
    public int label;


    public RepositoryEmitContinuation(RecommendationViewModel2 viewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return viewModel.updateFilter(null, this);
    }
}
