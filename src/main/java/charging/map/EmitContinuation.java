/*
 * Resume state for MappingCollector.emit. invokeSuspend stores the resumed value in result, sets
 * the sign bit of label, and re-enters emit with null and this object.
 */
package charging.map;

import app.flow8.MappingCollector;

public final class EmitContinuation extends j50.c_2 {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public EmitContinuation(MappingCollector collector, h50.d_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With label 1 the result is Integer.MIN_VALUE + 1, so the step number stays in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
