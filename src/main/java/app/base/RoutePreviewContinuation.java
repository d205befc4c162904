/*
 * Coroutine continuation that stores the value it is resumed with and sets the top bit of
 * stateBits. It then calls TypedHolder.loadContent again, with null arguments and itself as the
 * continuation.
 */
package app.base;

import app.support3.TypedHolder;

import j50.c_2;

/**
 * Continuation that resumes the {@link TypedHolder}'s loadContent call with the result.
 */
public final class RoutePreviewContinuation extends c_2 {

    public Object result;
    public int stateBits;

    public final TypedHolder viewModel;

    public RoutePreviewContinuation(TypedHolder viewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= 0x80000000;
        return viewModel.loadContent(null, null, this);
    }
}
