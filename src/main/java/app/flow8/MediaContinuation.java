/*
 * Keeps the resume value and a state word for FlowEmitter.emit; when resumed it records the value,
 * ORs the sign bit into state and calls emit on that emitter with a null value and itself.
 */
package app.flow8;

import sellator.tooltip.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link FlowEmitter#emit}. */
public final class MediaContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final FlowEmitter emitter;

  public MediaContinuation(FlowEmitter emitter, Continuation continuation) {
    super(continuation);

    this.emitter = emitter;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return this.emitter.emit(null, this);
  }
}
