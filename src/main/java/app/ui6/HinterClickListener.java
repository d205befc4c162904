/*
 * Handles clicks on a hint by dismissing the HinterView the listener was built with, whichever
 * mode it was given.
 */
package app.ui6;

import android.view.View;

import com.bravara.lib.mobile_ui.views.HinterView;

public final class HinterClickListener implements View.OnClickListener {
    public final int mode;
    public final HinterUiModel owner;
    public final HinterView view;

    /**
     * mode chooses the switch branch in onClick, and owner is kept alongside the view.
     */
    public HinterClickListener(HinterUiModel owner, HinterView view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View view2) {
        int i = this.mode;
        HinterView hinterView = this.view;
        // Both modes dismiss the hint view.
        switch (i) {
            case 0:
                hinterView.dismiss();
                return;
            default:
                hinterView.dismiss();
                return;
        }
    }
}
