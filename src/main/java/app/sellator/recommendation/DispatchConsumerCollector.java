/*
 * Flow collector whose id decides how each emission reaches the stored callback. Ids 0, 1 and 3
 * upward convert the value to an Integer and pass it on, while id 2 reacts to only one value.
 */
package app.sellator.recommendation;

import app.ui.la_2;

import c50.Unit;

import h50.Continuation;

import i50.CoroutineSingletons;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

public final class DispatchConsumerCollector implements FlowCollector {
  public final int id;
  public final Function1 callback;

  public DispatchConsumerCollector(Function1 function1, int i) {
    this.id = i;
    this.callback = function1;
  }

  @Override
  public final Object emit(Object p0, Continuation p1) {
    switch (this.id) {
      case 0:
        {
          // Casting to Number accepts any numeric emission, so a Long 7 arrives as Integer 7;
          // wider values are narrowed by intValue, and a null emission throws here.
          int intValue = ((Number) p0).intValue();
          Integer integer = new Integer(intValue);
          this.callback.invoke(integer);
          return Unit.INSTANCE;
        }
      case 1:
        {
          int intValue = ((Number) p0).intValue();
          Integer integer = new Integer(intValue);
          this.callback.invoke(integer);
          return Unit.INSTANCE;
        }
      case 2:
        {
          Object result;
          // Only la_2.Hidden invokes the callback, which receives p1. A COROUTINE_SUSPENDED result
          // is returned as is so the collector suspends; any other outcome, and every other value,
          // ends in Unit.
          if ((la_2) p0 == la_2.Hidden) {
            result = this.callback.invoke(p1);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
              return result;
            }
          }
          result = Unit.INSTANCE;
          return result;
        }
      default:
        {
          int intValue = ((Number) p0).intValue();
          Integer integer = new Integer(intValue);
          this.callback.invoke(integer);
          return Unit.INSTANCE;
        }
    }
  }
}
