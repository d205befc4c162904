/*
 * Keeps the resume value and a state word for MultiCaseFlowCollector.emit; when resumed it saves
 * the value, sets the sign bit of state and re-enters emit on that collector with a null value and
 * itself.
 */
package app.flow8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ui.MultiCaseFlowCollector;

/** Continuation of {@link MultiCaseFlowCollector#emit}. */
public final class SinkContinuation2 extends ContinuationImpl {
  public Object result;
  public int state;
  public final MultiCaseFlowCollector collector;

  public SinkContinuation2(MultiCaseFlowCollector collector, Continuation continuation) {
    super(continuation);

    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return this.collector.emit(null, this);
  }
}
