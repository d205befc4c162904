/*
 * Keeps the resume value and a state word for ColorSchemeFactory.handle; on resume it saves the
 * value, sets the sign bit of state and calls handle on the owner with null and itself.
 */
package app.flow8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link ColorSchemeFactory#handle}. */
public final class ScrollContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final ColorSchemeFactory owner;

  public ScrollContinuation(ColorSchemeFactory owner, ContinuationImpl continuation) {
    super(continuation);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return owner.handle(null, this);
  }
}
