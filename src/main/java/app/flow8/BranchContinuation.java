/*
 * Keeps the resume value and a state word for PagerController.refresh; invokeSuspend saves the
 * value, sets the sign bit of state and re-enters the static refresh with the owner and itself.
 */
package app.flow8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link PagerController#refresh}. */
public final class BranchContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final PagerController owner;

  public BranchContinuation(PagerController owner, ContinuationImpl continuation) {
    super(continuation);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return PagerController.refresh(owner, this);
  }
}
