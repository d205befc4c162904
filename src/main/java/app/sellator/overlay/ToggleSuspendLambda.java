/*
 * Suspend function of a PaymentStatus and a boolean: it returns NoOutstandingAmount when the flag
 * is true, and returns the status unchanged otherwise. invoke builds a fresh instance bound to the
 * given continuation, stores both arguments in its fields, and runs invokeSuspend at once with
 * Unit.
 */
package app.sellator.overlay;

import app.checkout.NoOutstandingAmount;
import app.checkout.PaymentStatus;

import kotlin.Unit;

public final class ToggleSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public PaymentStatus value;
    public boolean dismissed;

    public ToggleSuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {

        PaymentStatus selection = (PaymentStatus) object;
        // Unboxing throws NullPointerException if the second argument is null.
        boolean flag = (Boolean) object2;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) object3;
        ToggleSuspendLambda lambda = new ToggleSuspendLambda(3, completion);
        lambda.value = selection;
        lambda.dismissed = flag;
        Unit unit = Unit.INSTANCE;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PaymentStatus value = this.value;
        boolean dismissed = this.dismissed;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception if result holds a failure, so a failed resumption
        // never reaches the flag check.
        kotlin.ResultKt.throwOnFailure(result);
        if (dismissed) {
            return NoOutstandingAmount.INSTANCE;
        }
        return value;
    }
}
