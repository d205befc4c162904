/*
 * Click listener that acts on the owning FinderFragment according to kind. Kinds 0 and 2 and any
 * other value each dismiss one of three dialog fields; kind 1 opens the drawer.
 */
package app.finder;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final FinderFragment owner;

    public DialogClickListener(FinderFragment finderFragment, int i2) {
        this.kind = i2;
        this.owner = finderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FinderFragment finderFragment = this.owner;
                DialogFragment dialogFragment = finderFragment.favoritesDialog;
                // A null field means no dialog is held, so dismiss is skipped, but the field is
                // still set to null afterward.
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                // Clearing the field drops the reference to the dismissed dialog, so a repeated
                // click finds null and does nothing.
                finderFragment.favoritesDialog = null;
                break;
            case 1:
                this.owner.getFinderViewModel().drawerController.open();
                break;
            case 2:
                FinderFragment finderFragment2 = this.owner;
                DialogFragment dialogFragment2 = finderFragment2.stationDialog;
                // The same null check and clearing steps apply to the station dialog.
                if (dialogFragment2 != null) {
                    dialogFragment2.dismiss();
                }
                finderFragment2.stationDialog = null;
                break;
            default:
                FinderFragment finderFragment3 = this.owner;
                DialogFragment dialogFragment3 = finderFragment3.routeInfoDialog;
                if (dialogFragment3 != null) {
                    dialogFragment3.dismiss();
                }
                finderFragment3.routeInfoDialog = null;
                break;
        }
    }
}
