/*
 * Flow collector that forwards each emission to PagerState.g together with the stored pagerState
 * and the caller's continuation, then normalises the result.
 */
package app.sellator.recommendation;

import c50.Unit;

import e2.PagerState;

import h50.Continuation;

import i50.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class DispatchFlowCollector implements FlowCollector {
  public final int id;
  public final PagerState pagerState;

  public DispatchFlowCollector(PagerState pagerState, int i) {
    this.id = i;
    this.pagerState = pagerState;
  }

  @Override
  public final Object emit(Object p0, Continuation p1) {
    switch (this.id) {
      case 0:
        {
          // Ids 0 and 1 pass the emitted number through intValue. COROUTINE_SUSPENDED is handed
          // back unchanged so the collector suspends, and every other result becomes Unit.
          Object result = PagerState.g(((Number) p0).intValue(), this.pagerState, p1);
          return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }
      case 1:
        {
          Object result = PagerState.g(((Number) p0).intValue(), this.pagerState, p1);
          return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }
      default:
        {
          // Any other id ignores the emitted value and always passes 0.
          Object result = PagerState.g(0, this.pagerState, p1);
          return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }
    }
  }
}
