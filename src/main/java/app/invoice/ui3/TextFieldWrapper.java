/*
 * Stores the arguments of an actionable card and replays them into AppHelpers2.ActionableCard
 * whenever the composer invokes it. The flags argument from the composer is not read, and the
 * three captured flag words are forwarded instead.
 */
package app.invoice.ui3;

import app.ui.ColorQuad;
import app.ui.Elevation;

import app.layout2.InteractionSource;

import app.ui4.SharedFlowHolder;

import app.util.AppHelpers2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.lambda.ComposableLambda;

import predicate.util.Modifier2;

import app.function.Function0;
import app.function.Function2;

import app.graphics.Color2;
import app.graphics.OutlineShape;

import app.core.Unit;

public final class TextFieldWrapper implements Function2 {
    public final Modifier2 modifier;
    /**
     * First changed-flags word. Invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int flagsA;
    public final long backgroundColor;
    public final Function0 onValueChange;
    public final boolean enabled;
    public final OutlineShape textStyle;
    public final ColorQuad keyboardOptions;
    public final Elevation colors;
    public final Color2 shape;
    public final float elevation;
    public final InteractionSource interactionSource;
    public final SharedFlowHolder leadingIcon;
    public final String label;
    public final ComposableLambda trailingIcon;
    /**
     * Second changed-flags word, passed through updateChangedFlags without setting any bit.
     */
    public final int flagsB;
    /**
     * Forwarded as the last argument without conversion.
     */
    public final int flagsC;

    /**
     * The parameter named elevation has type Elevation and is stored in colors, while the float f
     * is stored in elevation. All values reach ActionableCard in the same order as the constructor
     * parameters.
     */
    public TextFieldWrapper(Modifier2 modifier, long j, Function0 function0, boolean z, OutlineShape outlineShape, ColorQuad colorQuad, Color2 color2, float f, Elevation elevation, InteractionSource interactionSource, SharedFlowHolder sharedFlowHolder, String str, ComposableLambda composableLambda, int flagA, int flagB, int flagC) {
        this.modifier = modifier;
        this.backgroundColor = j;
        this.onValueChange = function0;
        this.enabled = z;
        this.textStyle = outlineShape;
        this.keyboardOptions = colorQuad;
        this.shape = color2;
        this.elevation = f;
        this.colors = elevation;
        this.interactionSource = interactionSource;
        this.leadingIcon = sharedFlowHolder;
        this.label = str;
        this.trailingIcon = composableLambda;
        this.flagsA = flagA;
        this.flagsB = flagB;
        this.flagsC = flagC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        AppHelpers2.ActionableCard(this.modifier, this.backgroundColor, this.onValueChange, this.enabled, this.textStyle, this.keyboardOptions, this.shape, this.elevation, this.colors, this.interactionSource, this.leadingIcon, this.label, this.trailingIcon, composer, ComposerKt.updateChangedFlags(this.flagsA | 1), ComposerKt.updateChangedFlags(this.flagsB), this.flagsC);
        return Unit.instance;
    }
}
