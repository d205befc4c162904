/*
 * Runs one of four actions on a shared ListSearch, chosen by kind: clear its pending flag,
 * refresh, search with the current pending flag, or clear the results. invoke always builds a
 * fresh instance through create with the given continuation and runs invokeSuspend on it with
 * Unit. No branch suspends, so each action finishes before invoke returns.
 */
package app.textselection.handles;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SelectionSuspendLambda extends SuspendLambda implements Function1 {
    public final int kind;
    public final ListSearch listSearch;


    public SelectionSuspendLambda(ListSearch listSearch, Continuation completion, int kind) {
        super(1, completion);
        this.kind = kind;
        this.listSearch = listSearch;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new SelectionSuspendLambda(this.listSearch, continuation, 0);
            case 1:
                return new SelectionSuspendLambda(this.listSearch, continuation, 1);
            case 2:
                return new SelectionSuspendLambda(this.listSearch, continuation, 2);
            default:
                return new SelectionSuspendLambda(this.listSearch, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SelectionSuspendLambda created = (SelectionSuspendLambda) create((Continuation) obj);
                Unit selectionStart = Unit.INSTANCE;
                created.invokeSuspend(selectionStart);
                return selectionStart;
            case 1:
                SelectionSuspendLambda created2 = (SelectionSuspendLambda) create((Continuation) obj);
                Unit pointerCoordinate = Unit.INSTANCE;
                created2.invokeSuspend(pointerCoordinate);
                return pointerCoordinate;
            case 2:
                SelectionSuspendLambda created3 = (SelectionSuspendLambda) create((Continuation) obj);
                Unit textCoordinate = Unit.INSTANCE;
                created3.invokeSuspend(textCoordinate);
                return textCoordinate;
            default:
                SelectionSuspendLambda created4 = (SelectionSuspendLambda) create((Continuation) obj);
                Unit nodeCoordinate = Unit.INSTANCE;
                created4.invokeSuspend(nodeCoordinate);
                return nodeCoordinate;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when result holds a failure, before any ListSearch state is touched.
                ResultKt.throwOnFailure(result);
                this.listSearch.pending = false;
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.listSearch.refresh();
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // pending is read at call time, so it is false here if a kind 0 instance ran
                // earlier on the same ListSearch.
                this.listSearch.search(this.listSearch.pending);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.listSearch.clearResults();
                return Unit.INSTANCE;
        }
    }
}
