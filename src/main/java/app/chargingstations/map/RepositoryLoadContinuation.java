/*
 * Continuation for RecommendationViewModel2.onUiEvent. Each resume puts the value in result, sets
 * the sign bit of label and calls onUiEvent with a null event and this object.
 */
package app.chargingstations.map;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadContinuation extends ContinuationImpl {
    public final RecommendationViewModel2 viewModel;
    public Object result;
    public int label;

    public RepositoryLoadContinuation(RecommendationViewModel2 viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return viewModel.onUiEvent(null, this);
    }
}
