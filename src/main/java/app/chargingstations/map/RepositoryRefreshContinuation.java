/*
 * Continuation for RecommendationViewModel2.updateVisibility. Resuming records the value in
 * result, ORs the high bit into label and calls updateVisibility again with this object.
 */
package app.chargingstations.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryRefreshContinuation extends ContinuationImpl {
    public final RecommendationViewModel2 viewModel;

    public Object result;
    public int label;

    public RepositoryRefreshContinuation(RecommendationViewModel2 viewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return viewModel.updateVisibility(this);
    }
}
