/*
 * Tracks a loading state made of two boolean flags and runs an interaction-collecting coroutine
 * scope tied to a MutableInteractionSource. The state starts false.
 */
package app.ui;

import app.coroutines5.ContentSource;
import app.coroutines5.InteractionBlock;
import app.coroutines5.MutableInteractionSource;
import app.support2.DualFlagState;
import continuations.SuspendLambda;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import lang.Unit;

public final class RetryGate implements ColorTokenMarker {

    public final MutableInteractionSource handler;
    public final DualFlagState loadingState;

    /**
     * This is a public mutable field for a cancellable continuation. It is not read or written
     * anywhere in the code shown here.
     */
    public CancellableContinuationImpl job;

    public RetryGate(MutableInteractionSource mutableInteractionSource) {
        this.handler = mutableInteractionSource;
        loadingState = new DualFlagState(Boolean.FALSE);
    }

    public final void reset() {
        loadingState.setValue(Boolean.FALSE);
    }

    public final boolean isActive() {
        DualFlagState state = loadingState;
        // The gate counts as active when either the primary or the secondary flag is true.
        return ((Boolean) state.primary.getValue()).booleanValue() || ((Boolean) state.secondary.getValue()).booleanValue();
    }

    public final Object collectWith(ContentSource contentSource, SuspendLambda continuation) {
        // The scope combines the content source and the handler with an ActionCoroutine that wraps
        // a MultiStateSuspendLambda bound to this gate. If the scope suspends, the
        // COROUTINE_SUSPENDED marker is passed up; otherwise the result is Unit.
        Object coroutineScope = CoroutineScopeKt.coroutineScope(new InteractionBlock(contentSource, this.handler, new ActionCoroutine(this, new MultiStateSuspendLambda(this, null, 0), contentSource, null, 0), null), continuation);
        return coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutineScope : Unit.INSTANCE;
    }
}
