/*
 * Resumption frame for ChargingLocationRepository.refreshChargingLocations, re-entered with null,
 * false and this frame each time the awaited call completes.
 */
package app.sellator;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadListContinuation extends ContinuationImpl {

    public int state;
    public final ChargingLocationRepository owner;
    public List items;
    public Object result;

    public LoadListContinuation(ChargingLocationRepository chargingLocationRepository, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = chargingLocationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Flags a resume through the sign bit, e.g. state 2 becomes 0x80000002.
        state = state | 0x80000000;
        return owner.refreshChargingLocations(null, false, this);
    }
}
