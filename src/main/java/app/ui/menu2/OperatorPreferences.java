/*
 * SharedPreferencesStore subclass that adds nothing and passes the context and int variant
 * straight to the parent constructor.
 */
package app.ui.menu2;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

public final class OperatorPreferences extends SharedPreferencesStore {
    public OperatorPreferences(Context context, int variant) {
        super(context, variant);
    }

}
