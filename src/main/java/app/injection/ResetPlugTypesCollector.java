/*
 * Logs each value a flow emits at info level through Timber and does nothing else. A non-String
 * value makes the cast throw ClassCastException; the single stateless INSTANCE is shared.
 */
package app.injection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

public final class ResetPlugTypesCollector implements FlowCollector {
   public static final ResetPlugTypesCollector INSTANCE = new ResetPlugTypesCollector();

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Timber.i(">>> ResetPlugTypesWhenCarIsRemovedUseCase executed. CarId changed to " + (String)value);
      return Unit.INSTANCE;
   }
}
