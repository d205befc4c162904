/*
 * Holds gesture state for the object passed to the constructor: a snapshot boolean that starts
 * false, a SemanticsHandler built from this holder and the value 2, and a
 * MutableInteractionSource. performDrag runs a SuspendStateMachine, which gets this holder, the
 * content source and the callback, inside coroutineScope, and it passes suspension through to its
 * caller.
 */
package app.slider;

import app.coroutines.ContinuationHandle;
import app.coroutines2.ComposerKt;
import app.coroutines2.SettableState;
import app.coroutines4.SuspendStateMachine;
import app.coroutines5.ContentSource;
import app.coroutines5.MutableInteractionSource;
import app.support3.StateHolder;
import app.ui.SemanticsHandler;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScopeKt;

public final class GestureState implements StateHolder {
    public final com.google.maps.android.compose.i_2 mapState;
    public final SettableState isDragging;
    public final SemanticsHandler scrollCallback;
    public final MutableInteractionSource velocityTracker;

    public GestureState(com.google.maps.android.compose.i_2 mapState) {
        this.mapState = mapState;
        this.isDragging = ComposerKt.mutableStateOf(Boolean.FALSE);
        this.scrollCallback = new SemanticsHandler(this,2);
        this.velocityTracker = new MutableInteractionSource();
    }

    @Override
    public final Object performDrag(ContentSource contentSource, Function2 function2, ContinuationHandle continuation){
        Object object = CoroutineScopeKt.coroutineScope(new SuspendStateMachine(this, contentSource, function2,null),continuation);
        // When the scope suspends, the COROUTINE_SUSPENDED marker must be returned as is so the
        // caller's continuation can resume later. When the scope completes, its result is replaced
        // by Unit.
        if(object == CoroutineSingletons.COROUTINE_SUSPENDED){
            return object;
        } else {
            return Unit.INSTANCE;
        }
    }
}
