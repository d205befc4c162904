/*
 * Suspension frame for TriggerExecutor.e that holds a flag, a list, a value and the last result.
 * invokeSuspend saves the result, sets bit 31 of label, and re-enters e with null, null, false and
 * this frame.
 */
package app.workflow;

import java.util.List;

import j50.c_2;

public final class ListContinuation extends c_2 {
    public final TriggerExecutor owner;
    public boolean flag;
    public List list;
    public Object value;
    public Object result;
    public int label;

    public ListContinuation(TriggerExecutor owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.e(null, null, false, this);
    }
}
