package app.ui.menu;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

/**
 * Adds nothing to SharedPreferencesStore; context and variant go straight to its constructor.
 */
public final class MenuPopup extends SharedPreferencesStore {
    public MenuPopup(Context context, int variant) {
        super(context, variant);
    }
}
