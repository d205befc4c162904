/*
 * A click listener whose onClick does nothing, so every click is ignored.
 */
package app.accessmanagement;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
