/*
 * Continuation state for a suspending fetchOrCache call on TypedHolder: resumption stores the
 * incoming value in result, sets the sign bit of label and re-enters fetchOrCache with this frame.
 */
package app.state.suspend;

import app.support3.TypedHolder;

import j50.c_2;

public final class SuspendResumeState extends c_2 {
    public Object result;
    public int label;
    public final TypedHolder owner;

    public SuspendResumeState(TypedHolder owner, c_2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state as being resumed.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchOrCache(this);
    }
}
