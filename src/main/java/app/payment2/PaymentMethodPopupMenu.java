package app.payment2;

import android.content.Context;

import androidx.appcompat.view.menu.d_2;

public final class PaymentMethodPopupMenu extends d_2 {
    /**
     * Passes context and i to the superclass unchanged.
     */
    public PaymentMethodPopupMenu(Context context, int i) {
        super(context, i);
    }
}
