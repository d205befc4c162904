/*
 * Resumption frame for ChargingUtils.registerUserId: keeps the completed value in result, flags
 * the resume and re-enters the method with only this frame.
 */
package app.connection;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.charging5.ChargingUtils;

public final class FetchAndWrapContinuation extends ContinuationImpl {

    public final ChargingUtils owner;
    public ChargingUtils service;
    public int stage;
    public int state;
    public Object result;

    public FetchAndWrapContinuation(ChargingUtils chargingUtils, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = chargingUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        state = state | 0x80000000;
        obj = owner.registerUserId(null, this);
        // COROUTINE_SUSPENDED is returned unchanged so the coroutine machinery sees a further
        // suspension; any other value is a finished result and is boxed in kotlin.Result first.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return new Result(obj);
        }
    }
}
