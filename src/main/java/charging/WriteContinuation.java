/*
 * Resumption frame for ChargingSyncRunner.clearChargingLocationCache: invokeSuspend stores the
 * resumed value, sets the sign bit of label, and calls that method again with this frame.
 */
package charging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChargingSyncRunner target;

    public WriteContinuation(ChargingSyncRunner chargingSyncRunner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.target = chargingSyncRunner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.clearChargingLocationCache(null, this);
    }
}
