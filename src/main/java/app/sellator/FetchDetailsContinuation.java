/*
 * Resumption frame for ChargingLocationRepository.observeDetails, re-entered with a null first
 * argument whenever the awaited call completes.
 */
package app.sellator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchDetailsContinuation extends ContinuationImpl {

    public int state;
    public final ChargingLocationRepository owner;
    public String key;
    public Object result;

    public FetchDetailsContinuation(ChargingLocationRepository chargingLocationRepository, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = chargingLocationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit flags a resume, e.g. state 1 becomes 0x80000001.
        state = state | 0x80000000;
        return owner.observeDetails(null, this);
    }
}
