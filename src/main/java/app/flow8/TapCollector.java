/*
 * Routes four flows of a MediaModel by kind: 0 turns each Unit into a tap trigger, 1 sends a
 * PageStateEvent for each non-null PageState, 2 sends a PagingEvent with the paging state's
 * current value, and any other kind wraps a Boolean in a BoolEvent.
 */
package app.flow8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import pager.TriggerKind;
import state.PageState;
import app.telemetry.state.PagingState;

/** Forwards taps, page states, paging states and flags to a {@link MediaModel}. */
public final class TapCollector implements FlowCollector {
  public final int kind;
  public final MediaModel owner;

  public TapCollector(MediaModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (kind) {
      case 0:
        {
          Unit it = (Unit) value;
          TriggerKind tap = TriggerKind.TAP;
          owner.handleTrigger(tap, null);
          return Unit.INSTANCE;
        }

      case 1:
        {
          PageState pageState = (PageState) value;
          if (pageState != null) {
            // The send takes no continuation and its result is ignored, so a failed send goes
            // unreported and emit returns Unit at once.
            owner.events.trySend_JP2dKIU(new PageStateEvent(pageState));
          }

          return Unit.INSTANCE;
        }

      case 2:
        {
          PagingState pagingState = (PagingState) value;
          owner.events.trySend_JP2dKIU(new PagingEvent(pagingState.current));
          return Unit.INSTANCE;
        }

      default:
        {
          boolean isVisible = (Boolean) value;
          owner.events.trySend_JP2dKIU(new BoolEvent(isVisible));
          return Unit.INSTANCE;
        }
    }
  }
}
