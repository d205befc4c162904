/*
 * Resumption frame for ChargingLocationRepository.loadChargingLocation; the staticData slot is
 * typed as ChargingLocationDetailsStaticDataDto, and the method is re-entered with a null first
 * argument.
 */
package app.sellator;

import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticDataDto;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStaticDataContinuation extends ContinuationImpl {

    public final ChargingLocationRepository owner;
    public int state;
    public String key;
    public Object result;
    public ChargingLocationDetailsStaticDataDto staticData;

    public LoadStaticDataContinuation(ChargingLocationRepository chargingLocationRepository, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = chargingLocationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit flags a resume, e.g. state 2 becomes 0x80000002, so the resumed method
        // reads its progress from this frame.
        state = state | 0x80000000;
        return owner.loadChargingLocation(null, this);
    }
}
