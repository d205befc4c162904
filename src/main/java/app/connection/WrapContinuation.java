/*
 * Resumption frame for ChargingUtils.checkEmailVerified: stores the awaited result, flags the
 * resume and re-enters the method with this frame alone.
 */
package app.connection;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.charging5.ChargingUtils;

public final class WrapContinuation extends ContinuationImpl {

    public final ChargingUtils service;
    public int state;
    public Object result;

    public WrapContinuation(ChargingUtils chargingUtils, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        service = chargingUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        state |= 0x80000000;
        obj = service.checkEmailVerified(this);
        // COROUTINE_SUSPENDED goes back unchanged; a directly returned value is done and is boxed
        // in kotlin.Result.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return new Result(obj);
        }
    }
}
