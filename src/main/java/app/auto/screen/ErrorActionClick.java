/*
 * Click listener bound to one ErrorMessageScreen: kind 0 stores TRY_AGAIN in the screen's action
 * field and then calls d().a() on it, while any other kind only calls d().a() and leaves action as
 * it was.
 */
package app.auto.screen;

import androidx.car.app.model.OnClickListener;

public final class ErrorActionClick implements OnClickListener {
    public final int kind;
    public final ErrorMessageScreen screen;

    public ErrorActionClick(ErrorMessageScreen errorMessageScreen, int i) {
        this.kind = i;
        this.screen = errorMessageScreen;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        switch (this.kind) {
            case 0:
                // The field is set before d().a() runs, so anything that call reaches already sees
                // TRY_AGAIN.
                this.screen.action = ErrorAction.TRY_AGAIN;
                this.screen.d().a();
                return;
            default:
                this.screen.d().a();
                return;
        }
    }
}
