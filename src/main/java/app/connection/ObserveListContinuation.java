/*
 * Resumption frame for ChargingUtils.fetchResult: stores the value the awaited call produced in
 * result, flags the resume and re-enters the method.
 */
package app.connection;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.charging5.ChargingUtils;

public final class ObserveListContinuation extends ContinuationImpl {

    public final ChargingUtils service;
    public int state;
    public Object result;

    public ObserveListContinuation(ChargingUtils chargingUtils, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        service = chargingUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        state = state | 0x80000000;
        obj = service.fetchResult(this);
        // A suspension marker passes through as is; a direct return is a completed value and is
        // boxed in kotlin.Result for the caller.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return new Result(obj);
        }
    }
}
