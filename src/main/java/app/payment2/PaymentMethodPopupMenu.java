package app.payment2;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

public final class PaymentMethodPopupMenu extends SharedPreferencesStore {
    /**
     * Passes context and i to the superclass unchanged.
     */
    public PaymentMethodPopupMenu(Context context, int i) {
        super(context, i);
    }
}
