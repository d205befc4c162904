/*
 * Reads one int from the stored pagerState, with the id choosing the source, and returns it boxed.
 * Several ids share a source: 1, 2 and 5 use m(), 6 and 7 use h() of d.c, and 0 and any unlisted
 * id read u.
 */
package app.sellator.recommendation;

import app.coroutines2.f1_2;
import app.coroutines2.g1_2;

import e2.PagerState;
import e2.e0_2;
import e2.v_2;

import r50.Function0;

public final class DispatchSupplier implements Function0 {
  public final int id;
  public final PagerState pagerState;

  public DispatchSupplier(PagerState pagerState, int i) {
    this.id = i;
    this.pagerState = pagerState;
  }

  @Override
  public final Object invoke() {
    int value;
    switch (this.id) {
      case 0:
        value = ((Number) this.pagerState.u.getValue()).intValue();
        break;
      case 1:
        value = this.pagerState.m();
        break;
      case 2:
        value = this.pagerState.m();
        break;
      case 3:
        {
          PagerState state = this.pagerState;
          // When k.b() is true the value comes from t, otherwise from d.c, and it is returned
          // directly instead of going through value.
          return state.k.b() ? state.t.h() : ((g1_2) state.d.c).h();
        }
      case 4:
        {
          PagerState state = this.pagerState;
          g1_2 targetState = state.s;
          boolean scrolling = state.k.b();
          v_2 position = state.d;
          // The index is chosen in this order. If k.b() is false, use d.c's h(). Otherwise use s's
          // h() unless it is -1. Otherwise, if the absolute d.d reading reaches min(q.a0(e0_2.a),
          // n()/2) / n(), use e+1 when H is true or e when it is false; failing that, fall back to
          // d.c's h(). With n() 100 and a0 30 the threshold is 0.3, so a reading of -0.4 picks e
          // or e+1. The method k, not the field k, then maps the index.
          value = state.k(!scrolling ? ((g1_2) position.c).h()
                  : targetState.h() != -1 ? targetState.h()
                  : Math.abs(((f1_2) position.d).h()) >= Math.abs(Math.min(state.q.a0(e0_2.a), state.n() / 2.0F) / state.n())
                  ? ((Boolean) state.H.getValue()).booleanValue() ? state.e + 1 : state.e : ((g1_2) position.c).h());
          break;
        }
      case 5:
        value = this.pagerState.m();
        break;
      case 6:
        value = ((g1_2) this.pagerState.d.c).h();
        break;
      case 7:
        value = ((g1_2) this.pagerState.d.c).h();
        break;
      default:
        value = ((Number) this.pagerState.u.getValue()).intValue();
        break;
    }
    return value;
  }
}
