package app.payment2;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

public final class ChargingAccountIdPreferences extends SharedPreferencesStore {
    /**
     * Passes context and variant to the superclass unchanged.
     */
    public ChargingAccountIdPreferences(Context context, int variant) {
        super(context, variant);
    }
}
