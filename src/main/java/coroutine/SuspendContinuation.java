/*
 * Continuation for SuspendBlock.invoke. It keeps the resumed value and a label across suspensions,
 * along with working fields: an argument array with a count and an index, and a Rect2.
 */
package coroutine;

import app.geometry2.Rect2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendBlock block;
    public Object[] args;
    public int count;
    public int index;
    public Rect2 rect;
    public Object result;
    public int label;

    public SuspendContinuation(SuspendBlock block, ContinuationImpl continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The label's sign bit is set just before, and invoke is re-entered with null as its first
        // argument and this continuation.
        return this.block.invoke(null, this);
    }
}
