/*
 * Takes pairs of a MediaEffect and an optional inner Pair, and runs the effect's suspend action
 * only when the inner pair is non-null.
 */
package app.flow8;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import state.MediaEffect;

/** Runs the action of a {@link MediaEffect} when the paired value is present. */
public final class EmptyCollector implements FlowCollector {
  public static final EmptyCollector INSTANCE = new EmptyCollector();

  @Override
  public final Object emit(Object value, Continuation continuation) {
    Pair it = (Pair) value;
    MediaEffect effect = (MediaEffect) it.getFirst();
    Pair second = (Pair) it.getSecond();
    if (second != null) {
      Object result = effect.action.invoke(continuation);
      // A suspension marker from the action is passed straight up; any other result is dropped and
      // Unit returned instead.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return result;
      }
    }

    return Unit.INSTANCE;
  }
}
