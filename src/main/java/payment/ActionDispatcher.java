/*
 * Holds two callbacks and a mode, and fires a payment success event through one no-argument call
 * to dispatch.
 */
package payment;

import app.checkout.RegisterCreditCardRequest;

import creditcard.PaymentSuccessEvent;

import kotlin.jvm.functions.Function1;

public final class ActionDispatcher {

    public final Function1 onPrimary;
    public final Function1 onSecondary;
    public final int mode;

    public ActionDispatcher(Function1 onPrimary, Function1 onSecondary, int mode) {
        this.mode = mode;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    public final void dispatch() {
        // The mode-0 branch and every other mode both pass the shared PaymentSuccessEvent.INSTANCE
        // to onPrimary. The outcome is therefore the same for any mode value.
        switch (this.mode) {
            case 0:
                this.onPrimary.invoke(PaymentSuccessEvent.INSTANCE);
                break;
            default:
                this.onPrimary.invoke(PaymentSuccessEvent.INSTANCE);
                break;
        }
    }

    private void onFirstEvent(RegisterCreditCardRequest request) {
    }

    private void onSecondEvent(RegisterCreditCardRequest request) {
    }
}
