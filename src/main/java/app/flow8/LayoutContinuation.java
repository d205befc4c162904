/*
 * Keeps the resume value and a state word for LayoutOwner.emit; on resume it stores the value,
 * sets the sign bit of state and calls emit on the same owner with a null value and itself.
 */
package app.flow8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link LayoutOwner#emit}. */
public final class LayoutContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final LayoutOwner owner;

  public LayoutContinuation(LayoutOwner owner, Continuation continuation) {
    super(continuation);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return this.owner.emit(null, this);
  }
}
