package app.payment2;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

public final class PreferredInformationPreferences extends SharedPreferencesStore {
    public PreferredInformationPreferences(Context context, int variant) {
        // Passes context and variant to the superclass unchanged.
        super(context, variant);
    }
}
