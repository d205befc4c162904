/*
 * Continuation state for a suspending getCities call: on resumption it stores the incoming value
 * in result, sets the sign bit of label and re-enters getCities with 0 and itself as the
 * continuation.
 */
package addresscheck;

import j50.c_2;

public final class CitiesSuspendState extends c_2 {
    public Object result;
    public int label;
    public final AddressCheckRemoteSource source;

    public CitiesSuspendState(AddressCheckRemoteSource source, c_2 continuation2) {
        super(continuation2);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state as being resumed.
        this.label |= Integer.MIN_VALUE;
        return source.getCities(0, this);
    }
}
