/*
 * Resume state for ChargingSessionHolder.replaceSession. It adds a source field of type
 * ScopedWorker that is kept across suspension and is not set here. invokeSuspend stores the
 * result, sets label's sign bit, and re-enters replaceSession with null and itself.
 */
package charging.map;

import app.chargingstations.map.ScopedWorker;

public final class LoadContinuation extends j50.c_2 {
    public ScopedWorker source;
    public Object result;
    public int label;
    public final ChargingSessionHolder holder;

    public LoadContinuation(ChargingSessionHolder holder, j50.c_2 completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.holder.replaceSession(null, this);
    }
}
