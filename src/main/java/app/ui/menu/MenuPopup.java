package app.ui.menu;

import android.content.Context;

import androidx.appcompat.view.menu.d_2;

/**
 * Adds nothing to d_2; context and i go straight to its constructor.
 */
public final class MenuPopup extends d_2 {
    public MenuPopup(Context context, int i) {
        super(context, i);
    }
}
