/*
 * Continuation state for a suspending getStreets call: on resumption it stores the incoming value
 * in result, sets the sign bit of label and re-enters getStreets with 0, null and itself as the
 * continuation.
 */
package addresscheck;

import j50.c_2;

public final class StreetsSuspendState extends c_2 {
    public Object result;
    public int label;
    public final AddressCheckRemoteSource source;

    public StreetsSuspendState(AddressCheckRemoteSource addressCheckRemoteSource, c_2 continuation) {
        super(continuation);
        this.source = addressCheckRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.source.getStreets(0, null, this);
    }
}
