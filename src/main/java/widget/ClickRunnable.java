/*
 * Runnable that calls performClick on a ClickTarget when run; every kind value ends in that same
 * call.
 */
package widget;

import app.web.ClickTarget;

public final class ClickRunnable implements Runnable {
    public final int kind;
    public final ClickTarget target;

    public ClickRunnable(ClickTarget clickTarget, int kind) {
        this.kind = kind;
        this.target = clickTarget;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.performClick();
                return;
            default:
                this.target.performClick();
                return;
        }
    }
}
