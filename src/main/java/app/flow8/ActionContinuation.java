/*
 * Keeps the resume value and a state word for ActionOwner.perform; on resume it stores the value,
 * sets the sign bit of state and calls the static perform again with the owner, null and itself.
 */
package app.flow8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link ActionOwner#perform}. */
public final class ActionContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final ActionOwner owner;

  public ActionContinuation(ActionOwner owner, ContinuationImpl continuation) {
    super(continuation);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return ActionOwner.perform(owner, null, this);
  }
}
