/*
 * Holds the arguments of one BottomSheetHost.SheetSurface call and replays that call when invoked
 * with a composer and an Integer, returning f0_2.a.
 */
package app.sheet;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import predicate.util.r_2;

import z3.o0_2;

public final class DecoratedTextLambda implements r50.d_2 {
    public final r_2 modifier;
    public final float paddingStart;
    public final float paddingEnd;
    public final o0_2 textStyle;
    public final long color;
    public final int flags;

    /**
     * The sixth argument is accepted but never stored, so it cannot reach SheetSurface.
     */
    public DecoratedTextLambda(r_2 modifier, float paddingStart, float paddingEnd, o0_2 textStyle, long color, int unused, int flags) {
        this.modifier = modifier;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.textStyle = textStyle;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        n_2 composer = (n_2) o;
        ((Integer) o1).getClass();
        // The Integer argument is only checked by its cast, and the group value comes from
        // t_2.D(1) instead.
        int group = t_2.D(1);
        BottomSheetHost.SheetSurface(modifier, paddingStart, this.paddingEnd, textStyle, color, composer, group, flags);
        return f0_2.a;
    }
}
