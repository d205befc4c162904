/*
 * Resumption frame for ChargingUtils.loadFromIo; each resume re-enters it with the boolean
 * argument false and this frame.
 */
package app.connection;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.charging5.ChargingUtils;

public final class PollContinuation extends ContinuationImpl {

    public final ChargingUtils service;
    public int state;
    public Object result;

    public PollContinuation(ChargingUtils chargingUtils, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        service = chargingUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        state |= 0x80000000;
        obj = service.loadFromIo(false, this);
        // COROUTINE_SUSPENDED must reach the coroutine machinery unchanged; any other value has
        // finished and is wrapped in kotlin.Result.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return new Result(obj);
        }
    }
}
