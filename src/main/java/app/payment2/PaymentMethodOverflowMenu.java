package app.payment2;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

public final class PaymentMethodOverflowMenu extends SharedPreferencesStore {
    public PaymentMethodOverflowMenu(Context context, int i) {
        // Passes context and i to the superclass unchanged.
        super(context, i);
    }
}
