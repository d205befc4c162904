package app.ui.menu;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

/**
 * Adds nothing to SharedPreferencesStore; context and i go straight to its constructor.
 */
public final class MenuPopup extends SharedPreferencesStore {
    public MenuPopup(Context context, int i) {
        super(context, i);
    }
}
