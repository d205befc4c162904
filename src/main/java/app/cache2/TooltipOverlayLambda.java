/*
 * Captures every argument of one ScreenComposables.TooltipCard call so the card can be composed
 * again later. invoke casts its first argument to a Composer, does not read the second, and
 * replays the call. The card receives a title, a message, an optional icon resource, an action
 * label with its handler and a dismiss handler. It also receives its placement as side, alignment
 * and offset, plus a color scheme and a tag.
 */
package app.cache2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.ui.helpers.ScreenComposables;
import app.units.ColorSchemeFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

public final class TooltipOverlayLambda implements Function2 {
    public final Modifier2 modifier;
    public final String title;
    public final String message;
    /**
     * A boxed Integer, so null can be stored here.
     */
    public final Integer iconRes;
    public final String actionLabel;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final Side side;
    public final Alignment alignment;
    public final float offset;
    public final ColorSchemeFactory colorScheme;
    public final String tag;
    public final int changed;
    public final int defaults;

    public TooltipOverlayLambda(Modifier2 modifier2, String str, String str2, Integer num, String str3, Function0 function0, Function0 function02, Side side, Alignment alignment, float f, ColorSchemeFactory colorSchemeFactory, String str4, int i, int i2) {
        this.modifier = modifier2;
        this.title = str;
        this.message = str2;
        this.iconRes = num;
        this.actionLabel = str3;
        this.onAction = function0;
        this.onDismiss = function02;
        this.side = side;
        this.alignment = alignment;
        this.offset = f;
        this.colorScheme = colorSchemeFactory;
        this.tag = str4;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is OR-ed into the stored changed flags before updateChangedFlags. The defaults
        // mask is passed through as it is.
        int changedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
        ScreenComposables.TooltipCard(this.modifier, this.title, this.message, this.iconRes, this.actionLabel, this.onAction, this.onDismiss, this.side, this.alignment, this.offset, this.colorScheme, this.tag, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
