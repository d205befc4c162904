/*
 * Continuation for RoutePlannerViewModel.clearPreview. Resuming saves the value in result, ORs the
 * high bit into label and calls clearPreview again with this object.
 */
package app.chargingstations.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelHandleContinuation extends ContinuationImpl {
    public final RoutePlannerViewModel viewModel;

    public Object result;
    public int label;

    public ViewModelHandleContinuation(RoutePlannerViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return viewModel.clearPreview(this);
    }
}
