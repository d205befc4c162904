/*
 * Callback wrapper that, when invoked, sets a Compose MutableState flag to false and runs a
 * callback, then returns Unit. variant picks the order of those two steps.
 */
package app.tariff3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    /**
     * Values 0, 1 and 2 clear the flag before the callback. Any other value runs the callback
     * first.
     */
    public final int variant;
    public final MutableState flag;
    public final Function0 callback;

    /**
     * Fixes variant at 0, so the flag is cleared before the callback runs.
     */
    public ResetStateAction(MutableState state, Function0 callback) {
        this.variant = 0;
        this.flag = state;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Because the flag is cleared first, it is already false if the callback throws.
                this.flag.setValue(Boolean.FALSE);
                this.callback.invoke();
                break;
            case 1:
                this.flag.setValue(Boolean.FALSE);
                this.callback.invoke();
                break;
            case 2:
                this.flag.setValue(Boolean.FALSE);
                this.callback.invoke();
                break;
            default:
                // Runs the callback before clearing the flag
                this.callback.invoke();
                // Reached only if callback returns normally; an exception leaves the flag unchanged.
                this.flag.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes variant explicitly. For example, 3 selects the callback-first branch.
     */
    public ResetStateAction(Function0 callback, MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.flag = state;
    }
}
