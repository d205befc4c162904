/*
 * Callback that detaches one listener from a ScrollableView by setting it to null. Mode 0 clears
 * the gesture listener and any other mode clears the scroll listener.
 */
package app.image;

import app.dispatch4.ScrollableView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerClearAction implements Function0 {
    public final int mode;
    public final ScrollableView view;

    public ListenerClearAction(ScrollableView view, int mode) {
        super();

        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.view.setGestureListener(null);
                break;
            }
            default: {
                this.view.setScrollListener(null);
                break;
            }
        }

        // Unit is returned to satisfy the Function0 contract.
        return Unit.INSTANCE;
    }
}
