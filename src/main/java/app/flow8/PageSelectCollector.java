/*
 * Handles three flows of a ScrollOwner, chosen by kind. Kind 0 takes a selected position,
 * dispatches a ScrollEvent built from the owner's ScrollState through its ActivityLauncher, fires
 * FORM_INPUT when the state's event handlers include form input, and then stores the position in
 * currentPage. Kind 1 turns each Unit into a tap, and any other kind copies a FeatureState's
 * enabled flag onto the ToggleView if present.
 */
package app.flow8;

import embedded.ScrollState;
import events.ItemKey;
import events.ScrollEvent;
import events.ScrollOption;
import events.ScrollRequest;
import shared.EvUiKt;
import java.util.ArrayList;
import java.util.Map;
import json.JsonData;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import pager.TriggerKind;
import app.camera3.ActivityLauncher;
import state.FeatureState;
import views.ToggleView;

/** Handles page selections, taps and enabled states of a {@link ScrollOwner}. */
public final class PageSelectCollector implements FlowCollector {
  public final int kind;
  public final ScrollOwner owner;

  public PageSelectCollector(ScrollOwner owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (kind) {
      case 0:
        {
          int position = ((Number) value).intValue();
          ScrollOwner owner = this.owner;
          ActivityLauncher launcher = (ActivityLauncher) owner.launcher;
          ScrollState scrollState = (ScrollState) owner.viewInfo;
          String label = scrollState.identifier.id;
          Integer position2 = new Integer(position);
          Integer current = new Integer(position);
          ItemKey key = scrollState.itemKey;
          JsonData jsonValue = JsonData.Companion.wrap(position);
          // The map has one entry, item key to wrapped position, only when the state has an item
          // key and wrap returns non-null; otherwise null is passed.
          Map map =
              key != null && jsonValue != null ? MapsKt.mapOf(new Pair(key, jsonValue)) : null;
          ScrollOption option;
          // A request is built when the position is zero or more, or when empty selection is not
          // allowed; e.g. position -1 with allowsEmpty true gives ScrollOption(null), while -1
          // with allowsEmpty false still gives a request for -1.
          if (current.intValue() > -1 || !scrollState.options.allowsEmpty) {
            ScrollRequest request = new ScrollRequest(current, null, map);
            option = new ScrollOption(request);
          } else {
            option = new ScrollOption(null);
          }

          launcher.dispatch(new ScrollEvent(label, position2, option), owner.environment.layoutData);
          if (EvUiKt.hasFormInput((ArrayList) scrollState.info.eventHandlers)) {
            owner.handleTrigger(TriggerKind.FORM_INPUT, new Integer(position));
          }

          MutableStateFlow flow = (MutableStateFlow) owner.currentPage;
          Object expected;
          // The loop retries compareAndSet until it replaces the value it just read, so the new
          // position is stored even if another writer changes currentPage in between.
          do {
            Object value2;
            expected = value2 = flow.getValue();
            ((Number) value2).intValue();
          } while (!flow.compareAndSet(expected, new Integer(position)));

          return Unit.INSTANCE;
        }

      case 1:
        {
          Unit it = (Unit) value;
          TriggerKind tap = TriggerKind.TAP;
          owner.handleTrigger(tap, null);
          return Unit.INSTANCE;
        }

      default:
        {
          FeatureState state = (FeatureState) value;
          ToggleView view = (ToggleView) owner.view;
          if (view != null) {
            view.setEnabled(state.enabled);
          }

          return Unit.INSTANCE;
        }
    }
  }
}
