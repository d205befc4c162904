/*
 * Resumption frame for FavoriteChargingLocationRepository.getFavoriteLocationIds, which is
 * re-entered with this frame as its only argument.
 */
package app.sellator;

import app.misc.TaggedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadScheduleContinuation extends ContinuationImpl {

    public final FavoriteChargingLocationRepository owner;
    public int state;
    public TaggedHolder request;
    public Object result;

    public LoadScheduleContinuation(FavoriteChargingLocationRepository repository, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit flags a resume, e.g. state 3 becomes 0x80000003.
        state = state | 0x80000000;
        return owner.getFavoriteLocationIds(this);
    }
}
