/*
 * A modifier factory, called with a modifier, composer and flags, that adds drag handling only
 * when enabled is true. When enabled, it remembers a coroutine scope and then a DragHandler built
 * from the captured flag, fraction, value and callback holders, the scope, the interaction source
 * and the range holder. The handler is attached through a PointerInputModifierImpl keyed on four
 * values. When disabled, the modifier is returned unchanged. An empty group with its own key is
 * still opened, so the two branches occupy separate groups.
 */
package app.slider;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines2.ComposerEmpty;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposeEffects;
import app.coroutines2.ValueHolder;
import app.coroutines2.MutableValueHolder;
import app.coroutines2.SnapshotValueHolder;
import app.coroutines2.Composer;
import app.ui4.SharedFlowHolder;
import app.pointer.PointerEvent;
import app.pointer.PointerInputModifiers;
import app.pointer.PointerInputModifierImpl;
import predicate.util.Modifier2;
import app.support3.StateHolder;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class SliderGestureModifier implements Function3 {
    public final boolean enabled;
    public final StateHolder interactionSource;
    public final SharedFlowHolder scope;
    public final float fraction;
    public final boolean changed;
    public final MutableValueHolder valueState;
    public final ValueHolder onValueChange;
    public final MutableValueHolder rangeState;

    public SliderGestureModifier(boolean enabled, GestureState scrollExt, SharedFlowHolder semanticsExt, float fraction, boolean changed, SnapshotValueHolder valueState, SnapshotValueHolder onValueChange, MutableValueHolder rangeState) {
        this.enabled = enabled;
        this.interactionSource = scrollExt;
        this.scope = semanticsExt;
        this.fraction = fraction;
        this.changed = changed;
        this.valueState = valueState;
        this.onValueChange = onValueChange;
        this.rangeState = rangeState;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changedFlags){
        Modifier2 modifier3 = (Modifier2) modifier;
        Composer composer2 = (Composer) composer;
        ((Integer) changedFlags).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        composerImpl.startReplaceableGroup(1945228890);
        if(this.enabled){
            composerImpl.startReplaceableGroup(-1679801122);
            // rememberedValue returns the EMPTY marker only when nothing is stored yet, so the
            // scope is created once and reused on later recompositions.
            Object value = composerImpl.rememberedValue();
            ComposerEmpty composerEmpty3 = ComposerEmpty2.EMPTY;

            if(value == composerEmpty3){
                value = ComposeEffects.rememberCoroutineScope(composerImpl);
                composerImpl.updateRememberedValue(value);
            }
            CoroutineScope coroutineScope = (CoroutineScope) value;

            // The value, callback and range holders are not among these keys, though a change in
            // any of them still rebuilds the DragHandler below.
            Object[] fKeys = new Object[]{this.interactionSource, this.scope, Float.valueOf(this.fraction), Boolean.valueOf(this.changed)};
            // Each changed call stores its argument in the composer, so all of them must run in
            // the same order on every pass. The non-short-circuit | guarantees that.
            boolean z = composerImpl.changed(this.changed) | composerImpl.changed(this.fraction);
            z = z | composerImpl.changed(this.valueState);
            z = z | composerImpl.changed(this.onValueChange) | composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(this.interactionSource);
            z = z | composerImpl.changed(this.rangeState);

            Object rememberedValue = composerImpl.rememberedValue();
            // A new DragHandler is built the first time or when any compared input changed.
            // Otherwise the remembered one is reused.
            if(z || rememberedValue == composerEmpty3){
                rememberedValue = new DragHandler(this.changed, this.fraction, this.valueState, this.onValueChange, coroutineScope, this.interactionSource, this.rangeState);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            PointerInputEventHandler drag = (PointerInputEventHandler) rememberedValue;
            PointerEvent emptyEvent = PointerInputModifiers.EMPTY_EVENT;
            // The pointer input is appended after whatever the incoming modifier already holds.
            modifier3 = modifier3.then(new PointerInputModifierImpl(null, null, fKeys, drag, 3));
            composerImpl.endReplaceableGroup(false);
        } else {
            // A different group key from the enabled branch keeps the two branches' remembered
            // slots apart when enabled flips.
            composerImpl.startReplaceableGroup(-1678708124);
            composerImpl.endReplaceableGroup(false);
        }
        composerImpl.endReplaceableGroup(false);
        return modifier3;
    }
}
