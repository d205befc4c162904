package app.sellator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    public int state;
    public final ChargingLocationRepository owner;
    public Object result;

    public RefreshContinuation(ChargingLocationRepository chargingLocationRepository, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = chargingLocationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Sign bit marks a resume; fetchIxvaVelRealTime receives null and must continue
        // from the state stored in this frame.
        state = state | 0x80000000;
        return owner.fetchIxvaVelRealTime(null, this);
    }
}
