/*
 * Keeps the resume value and a state word for ValueFilterCollector.emit and re-enters emit with a
 * null value and itself. ORing in Integer.MIN_VALUE sets only the sign bit, so the low bits of
 * state keep their value.
 */
package app.flow8;

import app.flow7.ValueFilterCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link ValueFilterCollector#emit}. */
public final class CollectContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final ValueFilterCollector collector;

  public CollectContinuation(ValueFilterCollector collector, Continuation continuation) {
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
