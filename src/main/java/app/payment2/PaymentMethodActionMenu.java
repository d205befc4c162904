package app.payment2;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

public final class PaymentMethodActionMenu extends SharedPreferencesStore {
    public PaymentMethodActionMenu(Context context, int i) {
        // Passes context and i to the superclass unchanged.
        super(context, i);
    }
}
