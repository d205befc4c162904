/*
 * Continuation state for a suspending fetchAllTariffs call on TypedHolder: resumption stores the
 * incoming value in result, sets the sign bit of label and re-enters fetchAllTariffs with null and
 * this frame. The item field holds a TaggedHolder for the suspended call.
 */
package app.booking.suspend;

import app.misc.TaggedHolder;
import app.support3.TypedHolder;

import j50.c_2;

public final class SuspendStepD extends c_2 {
    public Object result;
    public int label;
    public TaggedHolder item;
    public final TypedHolder owner;

    public SuspendStepD(TypedHolder owner, c_2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAllTariffs(null, this);
    }
}
