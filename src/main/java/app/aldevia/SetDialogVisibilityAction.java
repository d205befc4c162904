/*
 * A no-argument action that calls b(true) on the focus manager and then sends
 * DismissEvent.INSTANCE to onAction, returning unit. The id picks a switch case, but every case,
 * including default, runs the same two steps, so any id behaves identically.
 */
package app.aldevia;

import app.aldevia.event.DismissEvent;

import c50.f0_2;

import kotlin.jvm.functions.Function1;

import x3.l_2;
import x3.o_2;

public final class SetDialogVisibilityAction implements r50.a_2 {
    public final int id;
    public final l_2 focusManager;
    public final Function1 onAction;

    /**
     * Parameter order differs from field order, with onAction second and focusManager third.
     */
    public SetDialogVisibilityAction(int id, Function1 onAction, l_2 focusManager) {
        this.id = id;
        this.focusManager = focusManager;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        f0_2 unit = f0_2.a;
        switch(this.id) {
            case 0: {
                ((o_2)this.focusManager).b(true);
                this.onAction.invoke(DismissEvent.INSTANCE);
                return unit;
            }
            case 1: {
                ((o_2)this.focusManager).b(true);
                this.onAction.invoke(DismissEvent.INSTANCE);
                return unit;
            }
            default: {
                ((o_2)this.focusManager).b(true);
                this.onAction.invoke(DismissEvent.INSTANCE);
                return unit;
            }
        }
    }
}
