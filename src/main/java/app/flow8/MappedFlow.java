/*
 * A Flow that, on collect, wraps the downstream collector in a ValueFilterCollector carrying the
 * tag and collects the upstream through it; kind picks the wrapper's mode, 2 for kind 0 and 3 for
 * any other kind.
 */
package app.flow8;

import app.flow7.ValueFilterCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects an upstream {@link Flow} through a tagged {@link ValueFilterCollector}. */
public final class MappedFlow implements Flow {
  public final int kind;
  public final Flow upstream;
  public final String tag;

  public MappedFlow(Flow upstream, String tag, int kind) {
    this.kind = kind;
    this.upstream = upstream;
    this.tag = tag;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation s) {
    switch (kind) {
      case 0:
        {
          Object result =
              this.upstream.collect(new ValueFilterCollector(collector, this.tag, 2), s);
          // A suspension marker from the upstream is returned as is so the caller can suspend; a
          // finished collect becomes Unit.
          return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }

      default:
        {
          Object result =
              this.upstream.collect(new ValueFilterCollector(collector, this.tag, 3), s);
          return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
  }
}
