/*
 * Zero-argument callback tied to one WhatsNewDialog, with an id set at construction that picks
 * between dismissing the dialog and running its dismiss action. invoke always returns
 * Unit.INSTANCE.
 */
package app.debug;

import kotlin.Unit;

import listitems.WhatsNewDialog;

public final class DialogDismissAction implements kotlin.jvm.functions.Function0<Unit> {
    public final int id;
    public final WhatsNewDialog dialog;

    public DialogDismissAction(WhatsNewDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    /**
     * Ids 0 and 1 dismiss the dialog. Any other id runs the dialog's dismiss action without dismissing here.
     */
    @Override
    public final Unit invoke() {
        switch (id) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                {
                    // getDismissAction is read at call time, not at construction.
                    this.dialog.getDismissAction().invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
