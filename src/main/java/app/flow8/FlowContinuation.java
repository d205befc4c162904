/*
 * Besides the resume value and state word it has slots for a FlowCollector, a MediaEffect and an
 * int index; invokeSuspend saves the value, sets the top bit of state and calls Availability.emit
 * again with a null value and itself.
 */
package app.flow8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import state.MediaEffect;

/** Continuation of {@link Availability#emit}, holding its locals across suspensions. */
public final class FlowContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public FlowCollector collector;
  public MediaEffect flow;
  public int index;
  public final Availability availability;

  public FlowContinuation(Availability availability, Continuation continuation) {
    super(continuation);

    this.availability = availability;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return this.availability.emit(null, this);
  }
}
