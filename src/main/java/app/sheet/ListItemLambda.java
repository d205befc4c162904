/*
 * Stores the eight arguments of a BottomSheetHost.BackdropBox call and replays them in the same
 * order when invoked with a composer and an Integer, returning f0_2.a.
 */
package app.sheet;

import app.ui.a1_2;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import l3.d_2;

import predicate.util.r_2;

public final class ListItemLambda implements r50.d_2 {
    public final r_2 modifier;
    public final a1_2 scaffoldState;
    public final boolean enabled;
    public final boolean checked;
    public final float strokeWidth;
    public final d_2 leadingIcon;
    public final d_2 trailingIcon;
    public final d_2 content;

    /**
     * The trailing int is dropped, and no field records it.
     */
    public ListItemLambda(r_2 modifier, a1_2 scaffoldState, boolean enabled, boolean checked, float strokeWidth, d_2 leadingIcon, d_2 trailingIcon, d_2 content, int unused) {
        this.modifier = modifier;
        this.scaffoldState = scaffoldState;
        this.enabled = enabled;
        this.checked = checked;
        this.strokeWidth = strokeWidth;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        n_2 composer = (n_2) o;
        ((Integer) o1).getClass();
        // The Integer argument is only cast and never read, and the group passed to BackdropBox
        // comes from t_2.D(14352385) instead.
        int group = t_2.D(14352385);
        BottomSheetHost.BackdropBox(modifier, scaffoldState, this.enabled, checked, strokeWidth, leadingIcon, trailingIcon, this.content, composer, group);
        return f0_2.a;
    }
}
