/*
 * A one-argument suspend lambda whose body passes its resume value to AppHelpers2.throwIfFailure
 * and then returns t_2.a.
 */
package app.checkout2;

import app.util.AppHelpers2;

import d50.t_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ClearErrorLambda extends SuspendLambda implements Function1 {
    public ClearErrorLambda(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        // Builds a fresh instance with arity 1 around the given continuation; the instance has no
        // captured state to copy.
        return new ClearErrorLambda(1, continuation2);
    }

    /**
     * Runs the body on a fresh instance with Unit as the resume value, discards what invokeSuspend
     * returns, and returns t_2.a itself.
     */
    @Override
    public final Object invoke(Object obj) {
        ((ClearErrorLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        return t_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppHelpers2.throwIfFailure(obj);
        return t_2.a;
    }
}
