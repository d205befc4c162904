/*
 * Keeps the resume value and a state word for FlowEmitter.emit; invokeSuspend records the value,
 * sets the sign bit of state and calls emit on the same emitter with a null value and itself.
 */
package app.flow8;

import sellator.tooltip.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link FlowEmitter#emit}. */
public final class ControlContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final FlowEmitter emitter;

  public ControlContinuation(FlowEmitter emitter, Continuation continuation) {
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
