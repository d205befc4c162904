/*
 * Suspension frame for TriggerExecutor.c that keeps a list, an iterator, the result and the label
 * between resumptions. invokeSuspend stores the result, sets bit 31 of label, and calls c with
 * nulls and this frame.
 */
package app.workflow;

import java.util.Iterator;
import java.util.List;

import j50.c_2;

public final class IteratorContinuation extends c_2 {
    public final TriggerExecutor owner;
    public List list;
    public Iterator iterator;
    public Object result;
    public int label;

    public IteratorContinuation(TriggerExecutor owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return TriggerExecutor.c(this.owner, null, null, this);
    }
}
