/*
 * Continuation for RecommendationViewModel2.loadRoute. On resume it stores the value, sets label's
 * sign bit and re-enters loadRoute with two nulls and this object.
 */
package app.chargingstations.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryRetryContinuation extends ContinuationImpl {
    public final RecommendationViewModel2 viewModel;

    public Object result;
    public int label;

    public RepositoryRetryContinuation(RecommendationViewModel2 viewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return viewModel.loadRoute(null, null, this);
    }
}
