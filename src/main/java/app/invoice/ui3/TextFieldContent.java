/*
 * Builds a text field whose value-change callback and focus listener are remembered between runs,
 * and passes them with the stored styling to BorderDivider.TextField. The change callback is an
 * OnValueChange built from the background colour, onValueChange and focusState, and it is rebuilt
 * only when the colour or the callback changes. The focus listener is built once and attached
 * through onFocusChanged before the label is added to the modifier.
 */
package app.invoice.ui3;

import app.ui.BorderDivider;
import app.ui.ColorQuad;
import app.ui.Elevation;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.MutableValueHolder;

import app.graphics.OutlineShape;

import app.layout2.InteractionSource;

import app.ui4.SharedFlowHolder;

import app.ui13.TextKt;

import app.focus.FocusKt;

import kotlin.jvm.functions.Function1;

import app.lambda.ComposableLambda;

import predicate.util.Modifier2;

import app.function.Function0;
import app.function.Function2;

import app.core.Unit;

public final class TextFieldContent implements Function2 {
    public final long backgroundColor;
    public final Function0 onValueChange;
    public final Modifier2 modifier;
    public final String label;
    public final boolean enabled;
    public final OutlineShape textStyle;
    public final ColorQuad keyboardOptions;
    /**
     * Holder handed to OnValueChange. It is not compared when deciding whether to rebuild that
     * callback.
     */
    public final MutableValueHolder focusState;

    public final Elevation colors;

    public final InteractionSource interactionSource;

    public final SharedFlowHolder leadingIcon;

    public final ComposableLambda trailingIcon;

    public TextFieldContent(long j, Function0 function0, Modifier2 modifier, String str, boolean z, OutlineShape outlineShape, ColorQuad colorQuad, Elevation elevation, InteractionSource interactionSource, SharedFlowHolder sharedFlowHolder, ComposableLambda composableLambda, MutableValueHolder mutableValueHolder) {
        this.backgroundColor = j;
        this.onValueChange = function0;
        this.modifier = modifier;
        this.label = str;
        this.enabled = z;
        this.textStyle = outlineShape;
        this.keyboardOptions = colorQuad;
        this.colors = elevation;
        this.interactionSource = interactionSource;
        this.leadingIcon = sharedFlowHolder;
        this.trailingIcon = composableLambda;
        this.focusState = mutableValueHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When the low two flag bits equal 2, nothing changed, and shouldExecute then decides
        // whether the body may be skipped.
        boolean dirty = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, dirty)) {
            long j = this.backgroundColor;
            boolean changed = composerImpl.changed(j);
            Function0 function0 = this.onValueChange;
            // The callback is rebuilt when either the colour or onValueChange differs from the
            // previous run, or when nothing has been stored yet.
            boolean changed2 = changed | composerImpl.changed(function0);
            Object rememberedValue = composerImpl.rememberedValue();
            ComposerEmpty composerEmpty = ComposerEmpty2.Empty;
            if (changed2 || rememberedValue == composerEmpty) {
                rememberedValue = new OnValueChange(j, function0, this.focusState, 0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function0 function02 = (Function0) rememberedValue;
            Object rememberedValue2 = composerImpl.rememberedValue();
            // The focus listener has no keys, so it is created on the first run and reused after
            // that.
            if (rememberedValue2 == composerEmpty) {
                rememberedValue2 = new DispatchingLambda(0);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            // The focus listener is attached to the caller's modifier before the label is added.
            Modifier2 focusModifier = FocusKt.onFocusChanged(this.modifier, false, (Function1) rememberedValue2);
            String str = this.label;
            // A null label becomes an empty string before withText attaches it. The changed flags
            // passed to TextField are fixed at 0.
            BorderDivider.TextField(function02, TextKt.withText(focusModifier, str == null ? "" : str), this.enabled, this.textStyle, this.keyboardOptions, this.colors, this.interactionSource, this.leadingIcon, this.trailingIcon, composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.instance;
    }
}
