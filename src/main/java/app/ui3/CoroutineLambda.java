/*
 * One suspend lambda class backs four lambdas, chosen by kind. invoke creates a fresh instance of
 * the same kind bound to the given continuation and runs its body with Unit. Kinds 0, 1 and 3
 * receive a Flow, a FlowCollector or a FlingDecay, pass the resumption value through
 * AppHelpers2.throwIfFailure and finish with Unit. Kind 2 receives a CoroutineScope and returns
 * the calling thread's Choreographer.
 */
package app.ui3;

import android.view.Choreographer;

import app.support3.FlingDecay;
import app.util.AppHelpers2;

import c50.Unit;

import h50.Continuation2;

import i50.CoroutineSingletons;

import j50.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import r50.Function2;

public final class CoroutineLambda extends SuspendLambda implements Function2 {
    // Selects which of the suspend lambdas backed by this class runs.
    public final int kind;

    /**
     * arity is handed to SuspendLambda, and create always passes 2 to match the two-argument
     * invoke.
     */
    public CoroutineLambda(int arity, int kind, Continuation2 completion) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        switch (kind) {
            case 0:
                return new CoroutineLambda(2, 0, completion);
            case 1:
                return new CoroutineLambda(2, 1, completion);
            case 2:
                return new CoroutineLambda(2, 2, completion);
            default:
                return new CoroutineLambda(2, 3, completion);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (kind) {
            case 0:
                {
                    // The cast to Flow throws ClassCastException if invoke gets another type, and
                    // the same holds for the casts in the other cases.
                    CoroutineLambda lambda = (CoroutineLambda) create((Flow) value, (Continuation2) completion);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    CoroutineLambda lambda = (CoroutineLambda) create((FlowCollector) value, (Continuation2) completion);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                // Kind 2 is the only case that returns its body's result, the Choreographer, from
                // invoke; the other cases return Unit whatever the body produced.
                return ((CoroutineLambda) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                {
                    CoroutineLambda lambda = (CoroutineLambda) create((FlingDecay) value, (Continuation2) completion);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // The resumption value goes through throwIfFailure before the body completes,
                    // in this case and in each of the others.
                    AppHelpers2.throwIfFailure(value);
                    return unit;
                }
            case 1:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppHelpers2.throwIfFailure(value);
                    return unit;
                }
            case 2:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppHelpers2.throwIfFailure(value);
                    // Choreographer.getInstance returns the calling thread's instance and throws
                    // if that thread has no Looper.
                    return Choreographer.getInstance();
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppHelpers2.throwIfFailure(value);
                    return unit;
                }
        }
    }
}
