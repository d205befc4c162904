/*
 * Holds every argument of a Panels.textField call and replays it when invoked with a Composer. The
 * stored value, callbacks, text options, line limits, style and appearance pass through unchanged.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.dispatch6.KeyboardActions;
import app.dispatch6.KeyboardOptions;
import app.editing.TextFieldValue;
import app.editing.TextFormatter;
import app.navstate.TextStyle;
import functions.Function2;
import graphics.ViewModelHolder;
import kotlin.jvm.functions.Function1;
import lang.Unit;
import predicate.util.Modifier2;

public final class GridContentLambda implements Function2 {

    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final TextStyle textStyle;
    public final Function2 label;
    public final Function2 placeholder;
    public final boolean readOnly;
    public final TextFormatter formatter;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions actions;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final ViewModelHolder style;
    public final FieldAppearance interactionSource;
    /**
     * The three masks are kept separately because textField takes three flag words, each sent
     * through updateChangedFlags on replay.
     */
    public final int changed;
    public final int defaultsMask;
    public final int extraMask;

    public GridContentLambda(TextFieldValue value, Function1 onValueChange, Modifier2 modifier, boolean enabled, TextStyle textStyle, Function2 label, Function2 placeholder, boolean readOnly, TextFormatter formatter, KeyboardOptions keyboardOptions, KeyboardActions actions, boolean singleLine, int minLines, int maxLines, ViewModelHolder style, FieldAppearance interactionSource, int changed, int defaultsMask, int extraMask) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.readOnly = readOnly;
        this.formatter = formatter;
        this.keyboardOptions = keyboardOptions;
        this.actions = actions;
        this.singleLine = singleLine;
        // The minimum and maximum line counts are passed on as they are, with no check here that
        // minLines is not greater than maxLines.
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.style = style;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaultsMask = defaultsMask;
        this.extraMask = extraMask;
    }

    @Override
    public final Object invoke(final Object object, final Object o2) {
        final Composer composer = (Composer)object;
        // Only the first flag word gets bit 0x1 set. defaultsMask and extraMask pass through
        // updateChangedFlags without any bits added.
        Panels.textField(value, onValueChange, modifier, enabled, textStyle, label, placeholder, readOnly, formatter, keyboardOptions, actions, singleLine, minLines, maxLines, style, interactionSource, composer, ComposerKt.updateChangedFlags(changed | 0x1), ComposerKt.updateChangedFlags(defaultsMask), ComposerKt.updateChangedFlags(extraMask));
        return Unit.INSTANCE;
    }
}
