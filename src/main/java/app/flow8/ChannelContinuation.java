/*
 * Keeps the resume value and a state word for PlugType.emit; on resume it saves the value, sets
 * the top bit of state and calls emit on the same PlugType with a null value and itself.
 */
package app.flow8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link PlugType#emit}. */
public final class ChannelContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final PlugType plugType;

  public ChannelContinuation(PlugType plugType, Continuation continuation) {
    super(continuation);

    this.plugType = plugType;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return this.plugType.emit(null, this);
  }
}
