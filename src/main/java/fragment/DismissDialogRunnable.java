/*
 * Callback that dismisses one of two dialogs held by LoginDataFragment. Kind 0 selects the account
 * edit dialog; any other value selects the deletion dialog.
 */
package fragment;

import androidx.fragment.app.DialogFragment;

public final class DismissDialogRunnable implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final LoginDataFragment owner;

    public DismissDialogRunnable(LoginDataFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DialogFragment editAccountDialog = this.owner.editMekAccountDialog;
                // A null field skips the dismiss, and the field is set to null either way,
                // dropping the dialog reference.
                if (editAccountDialog != null) {
                    editAccountDialog.dismiss();
                }
                this.owner.editMekAccountDialog = null;
                break;
            default:
                DialogFragment deletionDialog = this.owner.deletionDialog;
                // The same null check applies to the deletion dialog before it is cleared.
                if (deletionDialog != null) {
                    deletionDialog.dismiss();
                }
                this.owner.deletionDialog = null;
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
