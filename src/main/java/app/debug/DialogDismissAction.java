package app.debug;

import c50.f0_2;

import listitems.WhatsNewDialog;

public final class DialogDismissAction implements r50.a_2 {
    public final int $id;
    public final WhatsNewDialog dialog;

    public DialogDismissAction(WhatsNewDialog dialog, int id) {
        this.$id = id;
        this.dialog = dialog;
    }

    /**
     * Ids 0 and 1 dismiss the dialog. Any other id calls onConfirm without dismissing here.
     */
    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                {
                    this.dialog.onConfirm.invoke();
                    break;
                }
        }
        return f0_2.a;
    }
}
