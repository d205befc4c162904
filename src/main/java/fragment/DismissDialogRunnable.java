package fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Kind 0 closes the edit account dialog, and any other kind closes the deletion dialog.
 */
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
                final LoginDataFragment loginDataFragment = this.owner;
                DialogFragment dialogFragment = loginDataFragment.editMekAccountDialog;
                // The field is cleared even when no dialog is showing, so calling this again is
                // harmless.
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                loginDataFragment.editMekAccountDialog = null;
                break;
            default:
                final LoginDataFragment loginDataFragment2 = this.owner;
                DialogFragment dialogFragment2 = loginDataFragment2.deletionDialog;
                if (dialogFragment2 != null) {
                    dialogFragment2.dismiss();
                }
                loginDataFragment2.deletionDialog = null;
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
