package app.payment2;

import android.content.Context;

import androidx.appcompat.view.menu.d_2;

public final class PaymentMethodOverflowMenu extends d_2 {
    public PaymentMethodOverflowMenu(Context context, int i) {
        // Passes context and i to the superclass unchanged.
        super(context, i);
    }
}
