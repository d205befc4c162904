/*
 * Handles three flows of a ValidationHost by kind: 0 passes TriggerKind.TAP for each Boolean
 * whatever its value, 1 copies a FeatureState's enabled flag onto the host's view when present,
 * and any other kind runs the actions of either the selected or the unselected adapter of the
 * host's DualAdapterState.
 */
package app.flow8;

import app.image2.CompositeAdapter;
import embedded.AdapterState;
import embedded.DualAdapterState;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import pager.TriggerKind;
import state.FeatureState;

/** Forwards taps, enabled states and selection changes to a {@link ValidationHost}. */
public final class ValidationCollector implements FlowCollector {
  public final int kind;
  public final ValidationHost owner;

  public ValidationCollector(ValidationHost owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (kind) {
      case 0:
        {
          boolean tapped = (Boolean) value;
          TriggerKind tap = TriggerKind.TAP;
          owner.handleTrigger(tap, null);
          return Unit.INSTANCE;
        }

      case 1:
        {
          FeatureState state = (FeatureState) value;
          EnabledView view = owner.view;
          if (view != null) {
            view.setEnabled(state.enabled);
          }

          return Unit.INSTANCE;
        }

      default:
        {
          boolean selected = (Boolean) value;
          ViewFactory factory = owner;
          // The host is used as a ViewFactory here, and its viewInfo is cast to DualAdapterState,
          // so any other AdapterState makes this branch throw ClassCastException.
          AdapterState state = factory.viewInfo;
          CompositeAdapter adapter;
          // True picks selectedAdapter and false picks unselectedAdapter; either adapter's target
          // must be a List for the cast below.
          if (selected) {
            adapter = ((DualAdapterState) state).selectedAdapter;
          } else {
            if (selected) {
              throw new NoWhenBranchMatchedException();
            } else {
              adapter = ((DualAdapterState) state).unselectedAdapter;
            }
          }

          factory.runActions((List) adapter.target, null);
          return Unit.INSTANCE;
        }
    }
  }
}
