/*
 * Holds resume state for AutoChargeServiceCall.disconnectAutoCharge: invokeSuspend stores the
 * value it was resumed with in result, then calls disconnectAutoCharge again, passing itself as
 * the continuation.
 */
package app.autocharge2;

import j50.c_2;

public final class DisconnectAutoChargeContinuation extends c_2 {
    public Object result;
    public int state;
    public final AutoChargeServiceCall owner;

    public DisconnectAutoChargeContinuation(AutoChargeServiceCall owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        return this.owner.disconnectAutoCharge(this);
    }
}
