/*
 * Resumption frame for ChargingLocationRepository.fetchRealTimeData, re-entered with two null
 * arguments after each suspension.
 */
package app.sellator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSessionContinuation extends ContinuationImpl {

    public int state;
    public final ChargingLocationRepository owner;
    public Object result;

    public LoadSessionContinuation(ChargingLocationRepository chargingLocationRepository, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = chargingLocationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Flags a resume through the sign bit, e.g. state 1 becomes 0x80000001.
        state = state | 0x80000000;
        return owner.fetchRealTimeData(null, null, this);
    }
}
