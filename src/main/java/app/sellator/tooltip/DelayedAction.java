/*
 * Wraps a function as a Runnable so that it can be posted to a view or handler, and run invokes it
 * once.
 */
package app.sellator.tooltip;

import kotlin.jvm.functions.Function0;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Function0 action;

    public DelayedAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Function0 action = this.action;
        // Only kind 0 tolerates a null function, and in that case it does nothing. Every other
        // kind, including values not listed, calls invoke directly and throws NullPointerException
        // on a null function. Apart from that check, the branches behave the same.
        switch (this.kind) {
            case 0:
                if (action != null) {
                    action.invoke();
                }
                return;
            case 1:
                action.invoke();
                return;
            case 2:
                action.invoke();
                return;
            case 3:
                action.invoke();
                return;
            case 4:
                action.invoke();
                return;
            case 5:
                action.invoke();
                return;
            case 6: {
                action.invoke();
                return;
            }
            case 7: {
                action.invoke();
                return;
            }
            case 8:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
