/*
 * Captures the arguments of one ScreenComposables.TooltipArrow call so the arrow can be composed
 * again later. invoke casts its first argument to a Composer and replays the call with the stored
 * modifier, side, color, width, height and flags.
 */
package app.cache2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.ui.helpers.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

public final class TooltipArrowLambda implements Function2 {
    public final Modifier2 modifier;
    public final Side side;
    public final long color;
    public final float width;
    public final float height;
    public final int changed;
    public final int defaults;

    public TooltipArrowLambda(Modifier2 modifier2, Side side, long j, float f, float f2, int i, int i2) {
        this.modifier = modifier2;
        this.side = side;
        this.color = j;
        this.width = f;
        this.height = f2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is OR-ed into the stored changed flags before updateChangedFlags rewrites them.
        // The defaults mask passes through unchanged, and the second invoke argument is not read.
        ScreenComposables.TooltipArrow(this.modifier, this.side, this.color, this.width, this.height, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
