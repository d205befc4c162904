/*
 * One collector class serves two flows of a CollectorOwner, chosen by kind: kind 0 copies each
 * FeatureState's enabled flag onto the owner's CheckableView, and any other kind treats each Unit
 * as a tap and passes TriggerKind.TAP to handleTrigger.
 */
package app.flow8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import pager.TriggerKind;
import state.FeatureState;
import views.CheckableView;

/** Forwards enabled states and taps to a {@link CollectorOwner}. */
public final class EnabledCollector implements FlowCollector {
  public final int kind;
  public final CollectorOwner owner;

  public EnabledCollector(CollectorOwner owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (kind) {
      case 0:
        {
          FeatureState state = (FeatureState) value;
          CheckableView view = (CheckableView) owner.view;
          // The owner's view may be null, and then the state is ignored.
          if (view != null) {
            view.setEnabled(state.enabled);
          }

          return Unit.INSTANCE;
        }

      default:
        {
          Unit it = (Unit) value;
          TriggerKind tap = TriggerKind.TAP;
          owner.handleTrigger(tap, null);
          return Unit.INSTANCE;
        }
    }
  }
}
