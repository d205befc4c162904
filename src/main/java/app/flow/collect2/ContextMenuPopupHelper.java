package app.flow.collect2;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

/**
 * Adds nothing to SharedPreferencesStore; context and resId go straight to it.
 */
public final class ContextMenuPopupHelper extends SharedPreferencesStore {
    public ContextMenuPopupHelper(Context context, int resId) {
        super(context, resId);
    }
}
