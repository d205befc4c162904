/*
 * Suspend lambda that prunes an InAppMessageManager's entries in place. create builds a fresh copy
 * bound to the same store, invoke runs that copy at once with Unit, and invokeSuspend rethrows a
 * failed result before filtering store.entries.
 */
package automation;

import app.invoice.ui3.DispatchingLambda;
import app.util.AppHelpers2;
import base.Unit;
import collections.CollectionUtils2;
import continuations.Continuation2;
import coroutines.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class StoreRefreshAction extends SuspendLambda implements Function2 {

    public final InAppMessageManager store;

    public StoreRefreshAction(InAppMessageManager store,
                              Continuation2 result) {
        super(2, result);
        this.store = store;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The value argument is ignored, and only the store and the completion carry over to the
        // new instance.
        return new StoreRefreshAction(this.store, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // Runs a new instance straight through invokeSuspend with Unit and returns Unit whatever
        // happens. The result that invokeSuspend returns is discarded.
        StoreRefreshAction action = (StoreRefreshAction) create((CoroutineScope) coroutineScope, (Continuation2) continuation2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure, it is thrown here and the entries are left
        // untouched.
        AppHelpers2.throwIfFailure(result);
        // Entries are removed from store.entries in place, based on the DispatchingLambda(29)
        // predicate.
        CollectionUtils2.filterInPlace(this.store.entries, new DispatchingLambda(29));
        return Unit.INSTANCE;
    }
}
