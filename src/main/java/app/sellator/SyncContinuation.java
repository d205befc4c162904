/*
 * Resumption frame for ChargingLocationRepository.updateRealTimeData, re-entered with two null
 * arguments after each suspension.
 */
package app.sellator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

    public final ChargingLocationRepository owner;
    public int state;
    public Object result;

    public SyncContinuation(ChargingLocationRepository chargingLocationRepository, ContinuationImpl continuationimpl)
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
        return owner.updateRealTimeData(null, null, this);
    }
}
