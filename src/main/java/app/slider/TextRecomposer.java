/*
 * A restart callback that reruns SliderLayout.textField with the sixteen values captured after its
 * defaults were resolved. Only the first flag word gets bit 0 set before updateChangedFlags. The
 * second goes through updateChangedFlags as stored, and defaultFlags is passed unchanged, so
 * omitted arguments still count as defaulted on the rerun.
 */
package app.slider;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import predicate.util.Modifier2;
import app.navstate.TextStyle;
import app.text.TextStyleHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextRecomposer implements Function2 {
    public final String text;
    public final Modifier2 modifier;
    public final long textColor;
    public final long containerColor;
    public final long cursorColor;
    public final TextStyleHolder textStyle;
    public final long selectionColor;
    public final int minLines;
    public final boolean enabled;
    public final int maxLength;
    public final int keyboardType;
    public final Function1 onValueChange;
    public final TextStyle spanStyle;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * These bits mark which arguments the original caller omitted.
     */
    public final int defaultFlags;

    public TextRecomposer(String text, Modifier2 modifier, long textColor, long containerColor, long cursorColor, TextStyleHolder textStyle, long selectionColor, int minLines, boolean enabled, int maxLength, int keyboardType, Function1 onValueChange, TextStyle spanStyle, int changedFlags, int changedFlags2, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.textColor = textColor;
        this.containerColor = containerColor;
        this.cursorColor = cursorColor;
        this.textStyle = textStyle;
        this.selectionColor = selectionColor;
        this.minLines = minLines;
        this.enabled = enabled;
        this.maxLength = maxLength;
        this.keyboardType = keyboardType;
        this.onValueChange = onValueChange;
        this.spanStyle = spanStyle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2){
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Because bit 0 is set, textField keeps these captured values when the composer is not
        // skipping. When it is skipping, every argument flagged in defaultFlags is defaulted
        // again.
        SliderLayout.textField(this.text, this.modifier, this.textColor, this.containerColor, this.cursorColor, this.textStyle, this.selectionColor, this.minLines, this.enabled, this.maxLength, this.keyboardType, this.onValueChange, this.spanStyle, composer, ComposerKt.updateChangedFlags(this.changedFlags | 1), ComposerKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
