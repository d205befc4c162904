/*
 * Pointer input handler that runs one shared helper from PointerInputHelpers over the receiver,
 * wrapping action in a CallbackLambda2 whose variant (2 or 3) depends on index; both branches
 * share the same return rule.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.support3.PointerInputHelpers;
import continuations.Continuation2;

public final class PointerHandler implements PointerInputEventHandler {
    public final int index;
    public final r50.a_2 action;

    public PointerHandler(int index, r50.a_2 action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke(m4.y_2 receiver, Continuation2 continuation) {
        switch (index) {
            case 0:
                Object first = PointerInputHelpers.d(receiver, null, null, new CallbackLambda2(2, action), continuation, 7);
                // The helper's COROUTINE_SUSPENDED marker must be passed back unchanged so the
                // caller suspends; any other result means it finished, and the constant c50.f0_2.a
                // is returned instead.
                return first != i50.a_2.COROUTINE_SUSPENDED ? c50.f0_2.a : first;

            default:
                Object second = PointerInputHelpers.d(receiver, null, null, new CallbackLambda2(3, action), continuation, 7);
                return second != i50.a_2.COROUTINE_SUSPENDED ? c50.f0_2.a : second;
        }
    }
}
