/*
 * Replays one of two SurfaceKt drawing composables with arguments captured at construction, as a
 * Function2 taking a Composer and an Integer. Kind 0 treats target as a FilterState and calls
 * drawPainter. Any other kind treats target as a ColorSchemeFactory and calls drawIcon. Both paths
 * pass text, style, value and changed through unchanged and return Unit.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.filter.FilterState;
import app.functions.Function2;
import app.lang.Unit;
import app.scheme.ColorSchemeFactory;
import predicate.util.Modifier2;

public final class DelegatingLambda implements Function2 {
    /**
     * 0 selects drawPainter; every other value selects drawIcon.
     */
    public final int kind;
    public final Object target;
    public final String text;
    public final Modifier2 style;
    public final long value;
    /**
     * Base changed flags; invoke ORs in 1 before passing them through updateChangedFlags.
     */
    public final int flags;
    public final int changed;

    public DelegatingLambda(Object target, String text, Modifier2 style, long value, int flags, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.style = style;
        this.value = value;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        switch (this.kind) {
            case 0: {
                FilterState filterState = (FilterState) this.target;
                Composer composer = (Composer) composerObject;
                ((Integer) changedFlags).intValue();
                // Only the stored flags reach drawPainter: the Integer argument was unboxed above
                // and its value discarded, and a non-Integer throws ClassCastException there.
                SurfaceKt.drawPainter(filterState, this.text, this.style, this.value, composer, ComposerKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            }
            default: {
                ColorSchemeFactory colorSchemeFactory = (ColorSchemeFactory) this.target;
                Composer composer = (Composer) composerObject;
                ((Integer) changedFlags).intValue();
                // Same call shape as kind 0; target must be a ColorSchemeFactory or the cast above
                // throws ClassCastException.
                SurfaceKt.drawIcon(colorSchemeFactory, this.text, this.style, this.value, composer, ComposerKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
