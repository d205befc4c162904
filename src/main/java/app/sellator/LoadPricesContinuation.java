/*
 * Resumption frame for FavoriteChargingLocationRepository.removeFavorite, re-entered with a null
 * first argument after each suspension completes.
 */
package app.sellator;

import app.misc.TaggedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPricesContinuation extends ContinuationImpl {

    public final FavoriteChargingLocationRepository owner;
    public int state;
    public TaggedHolder request;
    public String key;
    public Object result;

    public LoadPricesContinuation(FavoriteChargingLocationRepository repository, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Flags a resume through the sign bit, e.g. state 1 becomes 0x80000001.
        state = state | 0x80000000;
        return owner.removeFavorite(null, this);
    }
}
