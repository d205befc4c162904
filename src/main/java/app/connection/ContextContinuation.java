/*
 * Holds the progress of ChargingUtils.refreshAuthToken across a suspension and re-enters that
 * method when the awaited call completes.
 */
package app.connection;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.charging5.ChargingUtils;

public final class ContextContinuation extends ContinuationImpl {

    public final ChargingUtils service;
    public int state;
    public Context context;
    public Object result;

    public ContextContinuation(ChargingUtils chargingUtils, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        service = chargingUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Setting the sign bit flags a resume, e.g. state 1 becomes 0x80000001; with null passed
        // below, all resumed data must come from this frame.
        state = state | 0x80000000;
        return service.refreshAuthToken(null, this);
    }
}
