/*
 * Suspension frame for DispatchingCollector.applyEvents. Besides result and label it carries a
 * source, an iterator, a trigger and an int index across suspensions. On resumption it calls
 * applyEvents again with itself.
 */
package automation;

import app.collector.DispatchingCollector;
import continuations.Continuation2;
import coroutines.ContinuationImpl;
import java.util.Iterator;

public final class ProcessContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final DispatchingCollector processor;
    public LocationViewModel source;
    public Iterator iterator;
    public ScheduleTrigger trigger;
    public int index;

    public ProcessContinuation(DispatchingCollector processor,
                               Continuation2 completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set each time, before control returns to applyEvents.
        label |= 0x80000000;
        return processor.applyEvents(null, this);
    }
}
