/*
 * Continuation object that carries the state of a suspended FavoritesFunction.fetchFavorites call
 * until it resumes.
 */
package app.chargingstations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadProfileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FavoritesFunction owner;

    public LoadProfileContinuation(FavoritesFunction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * On resumption, saves the result, sets the top bit of label and calls fetchFavorites again
     * with 0 and this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.fetchFavorites(0, this);
    }
}
