/*
 * Resumption frame for ChargingUtils.runTokenRefresh, which is re-entered with this frame as its
 * only argument.
 */
package app.connection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.charging5.ChargingUtils;

public final class ObserveContinuation extends ContinuationImpl {

    public final ChargingUtils service;
    public int state;
    public Object result;

    public ObserveContinuation(ChargingUtils chargingUtils, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        service = chargingUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit flags a resume; state 2 becomes 0x80000002, a negative int.
        state = state | 0x80000000;
        return service.runTokenRefresh(this);
    }
}
