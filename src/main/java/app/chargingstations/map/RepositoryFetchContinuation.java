/*
 * Continuation for RecommendationViewModel2.loadState. Resuming stores the value in result, sets
 * label's high bit and calls loadState again with this object as its only argument.
 */
package app.chargingstations.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryFetchContinuation extends ContinuationImpl {
    public final RecommendationViewModel2 viewModel;

    public Object result;
    public int label;

    public RepositoryFetchContinuation(RecommendationViewModel2 viewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return viewModel.loadState(this);
    }
}
