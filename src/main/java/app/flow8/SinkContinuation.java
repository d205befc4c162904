/*
 * Keeps the resume value and a state word for MultiCaseFlowCollector.emit; invokeSuspend stores
 * the value, ORs in only the sign bit so the low bits of state are kept, and calls emit on the
 * same collector with a null value and itself.
 */
package app.flow8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ui.MultiCaseFlowCollector;

/** Continuation of {@link MultiCaseFlowCollector#emit}. */
public final class SinkContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final MultiCaseFlowCollector collector;

  public SinkContinuation(MultiCaseFlowCollector collector, Continuation continuation) {
    super(continuation);

    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Marks the continuation as resumed.
    this.state |= Integer.MIN_VALUE;

    return this.collector.emit(null, this);
  }
}
