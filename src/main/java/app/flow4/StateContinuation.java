/*
 * Holds the resumption state for ThemeUseCase.execute: the result it resumed with and a label.
 */
package app.flow4;

import app.theme.ThemeUseCase;

import j50.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public final ThemeUseCase owner;
    public Object result;
    public int label;

    public StateContinuation(ThemeUseCase themeUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = themeUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the top bit of label and then calls execute again with a null argument and this
        // continuation.
        return this.owner.execute(null, this);
    }
}
