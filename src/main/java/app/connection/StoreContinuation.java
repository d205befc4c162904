/*
 * Resumption frame for ChargingUtils.clearCachesFor: invokeSuspend keeps the completed value,
 * flags the resume and re-enters the method with a null first argument.
 */
package app.connection;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.charging5.ChargingUtils;

public final class StoreContinuation extends ContinuationImpl {

    public final ChargingUtils service;
    public int state;
    public ChargingUtils store;
    public Object result;

    public StoreContinuation(ChargingUtils chargingUtils, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        service = chargingUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        state = state | 0x80000000;
        obj = service.clearCachesFor(null, this);
        // Only a value that is not the suspension marker is boxed in kotlin.Result; the marker
        // itself must go back untouched.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return new Result(obj);
        }
    }
}
