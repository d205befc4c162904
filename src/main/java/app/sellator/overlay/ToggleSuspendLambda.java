package app.sellator.overlay;

import app.checkout.NoOutstandingAmount;
import app.checkout.PaymentStatus;

import c50.f0_2;

public final class ToggleSuspendLambda extends j50.i_2 implements r50.e_2 {

    public PaymentStatus value;
    public boolean dismissed;

    public ToggleSuspendLambda(int arity, h50.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {

        PaymentStatus selection = (PaymentStatus) object;
        boolean flag = (Boolean) object2;
        h50.d_2 completion = (h50.d_2) object3;
        // Each call builds a fresh instance of arity 3 and stores the arguments there, leaving
        // this instance's fields untouched.
        ToggleSuspendLambda lambda = new ToggleSuspendLambda(3, completion);
        lambda.value = selection;
        lambda.dismissed = flag;
        f0_2 unit = f0_2.a;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PaymentStatus value = this.value;
        boolean dismissed = this.dismissed;
        i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
        a.b_2.J(result);
        // A true dismissed flag replaces the selection with NoOutstandingAmount. Otherwise the
        // selection passes through unchanged, and this never suspends.
        if (dismissed) {
            return NoOutstandingAmount.INSTANCE;
        }
        return value;
    }
}
