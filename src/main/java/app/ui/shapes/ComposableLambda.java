/*
 * Stores the arguments for one of two composable calls so they can be run later with a composer.
 * Kind 0, set by the first constructor, calls CornerShapeBackground with a modifier, a corner
 * shape and a color. Kind 1, set by the second, calls IconLabel with an int value, an icon, a
 * color and a style. The two kinds share fields with different meanings, so invoke's casts match
 * only the layout that the same kind's constructor wrote.
 */
package app.ui.shapes;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.navstate.q0_2;

import r50.d_2;

import predicate.util.r_2;

import app.charging3.SetUtils;

import app.automation.model.OptInUiUtils;

public final class ComposableLambda implements d_2 {
    public final int kind;
    public final int changedFlags2;
    public final Object firstArg;
    public final Object secondArg;
    public final int flags;
    public final long color;

    /**
     * Kind 0 layout: firstArg is the modifier, secondArg the corner shape, changedFlags2 the
     * changed flags and flags the default flags.
     */
    public ComposableLambda(r_2 modifier, CornerShape cornerShape, long color, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.firstArg = modifier;
        this.secondArg = cornerShape;
        this.color = color;
        this.changedFlags2 = changedFlags;
        this.flags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        f0_2 unit = f0_2.a;
        int changedFlags2 = this.changedFlags2;
        Object firstArg = this.firstArg;
        int flags = this.flags;
        long color = this.color;
        n_2 composer = (n_2) obj;
        Object secondArg = this.secondArg;
        switch (kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Bit 0 is set on the changed flags before t_2.D, so 6 becomes 7. Kind 1 does the
                // same with flags, because that is where it keeps its changed flags.
                int updatedFlags = t_2.D(changedFlags2 | 1);
                SetUtils.CornerShapeBackground((r_2) firstArg, (CornerShape) secondArg, color, composer, updatedFlags, flags);
                return unit;
            default:
                ((Integer) obj2).intValue();
                int updatedFlags2 = t_2.D(flags | 1);
                OptInUiUtils.IconLabel(changedFlags2, (Integer) firstArg, color, (q0_2) secondArg, composer, updatedFlags2);
                return unit;
        }
    }

    /**
     * Kind 1 reuses the fields: changedFlags2 holds the int passed first to IconLabel, firstArg
     * the icon, secondArg the style, and flags the changed flags.
     */
    public ComposableLambda(int value, Integer icon, long color, q0_2 style, int changedFlags) {
        this.kind = 1;
        this.changedFlags2 = value;
        this.firstArg = icon;
        this.color = color;
        this.secondArg = style;
        this.flags = changedFlags;
    }
}
