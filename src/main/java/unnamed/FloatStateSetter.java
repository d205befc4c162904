/*
 * A Function1 that writes a float into a MutableFloatState: kind 1 resets it to 0, and every other
 * kind stores the argument.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function1;

/**
 * Float state setter: stores the given float, or zero for kind 1.
 */
public final class FloatStateSetter implements Function1 {
    public final int kind;
    public final MutableFloatState state;

    public FloatStateSetter(MutableFloatState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override public Object invoke(Object arg) {

        // For every kind, a non-Float argument throws ClassCastException here.
        Float value = (Float) arg;
        switch (this.kind) {
            case 0: {
                state.setFloatValue(value.floatValue());
                break;
            }
            case 1: {
                // Kind 1 never uses the value, yet a null argument still throws
                // NullPointerException from getClass.
                value.getClass();
                state.setFloatValue(0.0f);
                break;
            }
            default: {
                state.setFloatValue(value.floatValue());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
