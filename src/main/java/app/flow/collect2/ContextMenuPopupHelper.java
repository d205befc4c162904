package app.flow.collect2;

import android.content.Context;

import androidx.appcompat.view.menu.d_2;

/**
 * Adds nothing to d_2; context and resId go straight to it.
 */
public final class ContextMenuPopupHelper extends d_2 {
    public ContextMenuPopupHelper(Context context, int resId) {
        super(context, resId);
    }
}
