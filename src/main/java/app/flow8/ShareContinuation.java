/*
 * Keeps the resume value and a state word for ValueFilterCollector.emit; invokeSuspend records the
 * value, sets the top bit of state and re-enters emit on the same collector with a null value and
 * itself.
 */
package app.flow8;

import app.flow7.ValueFilterCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link ValueFilterCollector#emit}. */
public final class ShareContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final ValueFilterCollector collector;

  public ShareContinuation(ValueFilterCollector collector, Continuation continuation) {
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
