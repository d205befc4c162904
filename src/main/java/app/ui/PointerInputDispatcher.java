/*
 * Pointer-input handler that, by kind, starts one of ten gesture routines for its payload. Each
 * branch casts the payload to the type its routine needs, wraps it in a gesture block and usually
 * hands that block, with the scope and continuation given to invoke, to a suspending call. A
 * branch returns COROUTINE_SUSPENDED when its call suspends and Unit otherwise, so the caller
 * either resumes later through the continuation or sees completion at once. Kinds 0 to 8 have
 * their own branches, and any other value treats the payload as an ActionProcessor.
 */
package app.ui;

import app.ui.mb_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.charge.ui.PointerGestureLambda;
import app.compose.screens2.MultiCaseSuspendLambda;
import app.coroutines2.MutableValueHolder;
import app.coroutines4.SuspendStateMachine;
import app.coroutines5.ItemModel;
import app.coroutines5.Presenter;
import app.coroutines5.PresenterLambda;
import app.dispatch6.Topology;
import app.flow2.ChargingCoroutine;
import app.map.MapActionDispatcher;
import app.pointer.PointerInputNode;
import app.pointer.PointerInputScope;
import app.support3.ActionProcessor;
import app.support3.ActionsKt;
import app.support3.GestureDetection;
import app.textselection.handles.RouteTracker;
import app.textselection.handles.TrackerState;
import app.ui.charging.OverviewViewModelHolder;
import app.ui.widgets.ContextMenuNode;
import app.ui.widgets.ItemClickListener;
import app.ui13.NodeConfiguration;
import c50.Unit;
import db.DetectorDefaults;
import app.ui.charging.o_2;
import h50.Continuation;
import i50.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;
import menus.MenuGestureLambda;
import semantics.SemanticsUtils;
import tracking.TrackerModel;
import triggers.GestureTrigger;

public final class PointerInputDispatcher implements PointerInputEventHandler {
    // Selects which pointer handler runs for the payload
    public final int kind;
    /**
     * Object whose type must match what the kind's branch casts to; a mismatch throws
     * ClassCastException when the handler first runs.
     */
    public final Object payload;

    public PointerInputDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(PointerInputScope selector, Continuation callback) {
        switch (this.kind) {

            // Detects gestures through GestureDetection.detect, giving it one lambda and one
            // callback that both wrap the same payload.
            case 0: {
                mb_2 sliderState = (mb_2) this.payload;
                Object result = GestureDetection.detect(
                        selector,
                        null,
                        new StateGestureLambda(sliderState, null),
                        new StateCallback(sliderState, 2),
                        callback,
                        3
                );
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? result
                        : Unit.INSTANCE;
            }
            // Casts the scope to PointerInputNode and awaits a block built around the holder; any
            // other scope type fails the cast.
            case 1: {
                MutableValueHolder holder1 = (MutableValueHolder) this.payload;
                androidx.core.view.f1_2 block = new androidx.core.view.f1_2(holder1, null, 1);
                Object result1 = ((PointerInputNode) selector).awaitResult(block, callback);
                return result1 == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? result1
                        : Unit.INSTANCE;
            }
            // Runs the block inside a new coroutineScope, so invoke resumes only after the
            // children launched there finish.
            case 2: {
                OverviewViewModelHolder holder2 = (OverviewViewModelHolder) this.payload;
                Object r2 = CoroutineScopeKt.coroutineScope(new o_2(selector, holder2, null, 1), callback);
                return r2 == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? r2
                        : Unit.INSTANCE;
            }
            // Reads the owner configuration of this node through SemanticsUtils, wraps it as the
            // root for the gesture lambda, and passes the tracker's model and state alongside it.
            case 3: {
                RouteTracker rt = (RouteTracker) this.payload;
                TrackerModel model = rt.model;
                TrackerState state = rt.state;
                PointerInputNode node = (PointerInputNode) selector;
                NodeConfiguration layoutCoordinates = SemanticsUtils.ownerOf(node).configuration;
                androidx.transition.j0_2 root = new androidx.transition.j0_2(layoutCoordinates);
                PointerGestureLambda r3 = new PointerGestureLambda(root, model, state, null, 4);
                Object res = ActionsKt.runGesture(selector, r3, callback);
                if (res != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    res = Unit.INSTANCE;
                }

                return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Unit.INSTANCE;
            }
            case 4: {
                ContextMenuNode menuNode = (ContextMenuNode) this.payload;
                // Binds a reference to this menu node's tryShowContextMenu so the gesture block
                // can call it with the long argument its descriptor names.
                MapActionDispatcher dispatcher = new MapActionDispatcher(1, menuNode, ContextMenuNode.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 27);
                MenuGestureLambda block = new MenuGestureLambda(dispatcher, null, 0);
                Object awaitResult = ActionsKt.runGesture(selector, block, callback);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean selfReference = awaitResult == suspended;
                if (!selfReference) {
                    awaitResult = Unit.INSTANCE;
                }
                return awaitResult == suspended ? suspended : Unit.INSTANCE;

            }

            case 5: {
                // Same runGesture path as kind 3, but the lambda wraps only the trigger.
                GestureTrigger trigger = (GestureTrigger) this.payload;
                Object r1 = ActionsKt.runGesture(selector, new PointerGestureLambda(trigger, null, 3), callback);
                return r1 == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? r1
                        : Unit.INSTANCE;
            }
            case 6: {
                ItemModel model = (ItemModel) this.payload;
                // Builds the same block type as kind 1, as variant 3 around the item model, but
                // runs it through runGesture rather than awaitResult.
                androidx.core.view.f1_2 target = new androidx.core.view.f1_2(model, null, 3);
                Object state = ActionsKt.runGesture(selector, target, callback);
                Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
                return state == result ? state : Unit.INSTANCE;
            }
            case 7: {
                // Passes both the presenter lambda and a click listener over the same presenter
                // into one ChargingCoroutine run inside coroutineScope.
                Presenter presenter = (Presenter) this.payload;
                PresenterLambda wrappedBlock = new PresenterLambda(presenter, null);
                ItemClickListener handler = new ItemClickListener(presenter, 12);
                DetectorDefaults scope = GestureDetection.defaults;
                Object r0 = CoroutineScopeKt.coroutineScope(
                        new ChargingCoroutine(selector, wrappedBlock, null, null, handler, null),
                        callback
                );
                Object r = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (r0 != r) {
                    r0 = Unit.INSTANCE;
                }
                return r0 == r
                        ? r0
                        : Unit.INSTANCE;
            }
            case 8: {
                Topology topology = (Topology) this.payload;
                // Hands the scope and topology to a multi-case lambda run in a new coroutineScope.
                Object r8 = CoroutineScopeKt.coroutineScope(new MultiCaseSuspendLambda(selector, topology, null, 12), callback);
                if (r8 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    r8 = Unit.INSTANCE;
                }
                return r8 == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? r8
                        : Unit.INSTANCE;
            }
            // Starts the state machine only while the processor is active; when it is inactive,
            // nothing is launched and Unit is returned at once.
            default: {
                ActionProcessor actionProcessor = (ActionProcessor) this.payload;
                Object outcome = Unit.INSTANCE;
                if (actionProcessor.active) {
                    Object r9 = CoroutineScopeKt.coroutineScope(new SuspendStateMachine(selector, actionProcessor, null, 25), callback);
                    if (r9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = r9;
                    }
                }
                return outcome;
            }

        }
    }
}
