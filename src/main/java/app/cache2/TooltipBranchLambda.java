/*
 * Stores a side, alignment, color scheme and changed flags, and replays one of two arrow
 * composables with them when invoked with a Composer.
 */
package app.cache2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.ui.helpers.ScreenComposables;
import app.units.ColorSchemeFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipBranchLambda implements Function2 {
    // Selects which arrow composable this lambda renders.
    public final int variant;
    public final Side side;
    public final Alignment alignment;
    public final ColorSchemeFactory colorScheme;
    public final int changed;

    public TooltipBranchLambda(Side side, Alignment alignment, ColorSchemeFactory colorSchemeFactory, int i, int i2) {
        // The constructor's last argument becomes variant and the one before it becomes changed,
        // so the argument order differs from the field order.
        this.variant = i2;
        this.side = side;
        this.alignment = alignment;
        this.colorScheme = colorSchemeFactory;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // Variant 0 renders TooltipArrowEnd, and any other value, negatives included, renders
        // TooltipArrowStart. Both branches OR bit 0 into changed before passing it through
        // updateChangedFlags.
        switch (i) {
            case 0:
                ScreenComposables.TooltipArrowEnd(this.side, this.alignment, this.colorScheme, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ScreenComposables.TooltipArrowStart(this.side, this.alignment, this.colorScheme, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
