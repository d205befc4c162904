/*
 * Zero-argument callback that takes the payment reminder from an outstanding-amount status and
 * gives it to a one-argument function, then returns Unit. Kind 0 passes the reminder directly; any
 * other kind wraps it in a HasOutstandingAmountBannerAction first.
 */
package app.sellator.overlay;

import app.banner.HasOutstandingAmountBannerAction;

import app.checkout.HasOutstandingAmount;
import app.checkout.PaymentStatus;

import app.profile.model.PaymentReminder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SellaTorCallbackAction implements kotlin.jvm.functions.Function0 {

    public final Function1 callback;


    public final PaymentStatus state;

    public final int kind;

    public SellaTorCallbackAction(Function1 callback, PaymentStatus hasOutstandingAmount, int kind) {
        super();
        this.kind = kind;

        this.callback = callback;
        this.state = hasOutstandingAmount;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            // Both branches require state to be a HasOutstandingAmount. Any other PaymentStatus
            // throws ClassCastException here, and a null state throws NullPointerException when
            // the field is read.
            PaymentReminder paymentReminder = ((HasOutstandingAmount) this.state).paymentReminder;
            HasOutstandingAmountBannerAction bannerAction = new HasOutstandingAmountBannerAction(paymentReminder);
            this.callback.invoke(bannerAction);
        } else {

            PaymentReminder reminder = ((HasOutstandingAmount) this.state).paymentReminder;
            this.callback.invoke(reminder);
        }
        return Unit.INSTANCE;
    }
}
