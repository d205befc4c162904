/*
 * Captures the arguments for a bordered list. When invoked with a composer, it forwards them
 * unchanged to PermissionSettingsScreens.renderBorderedList. The composer comes from the first
 * argument. The second argument is only checked to be an Integer. The flags passed on are a fixed
 * value run through t_2.D, not anything stored in the object.
 */
package evvarix;

import c50.f0_2;
import app.coroutines2.n_2;
import app.coroutines2.t_2;
import java.util.ArrayList;
import r50.d_2;
import predicate.util.h_2;
import predicate.util.r_2;
import settings.PermissionSettingsScreens;
import app.layout2.j;

public final class ScreenLambdaWithList implements d_2 {
    public final ArrayList items;
    public final r_2 modifier;
    public final j contentPadding;
    public final h_2 arrangement;
    public final boolean enabled;
    public final float elevation;
    public final long color;
    public final l3.d_2 shape;
    public ScreenLambdaWithList(ArrayList items, r_2 modifier, j contentPadding, h_2 arrangement, boolean enabled, float elevation, long color, l3.d_2 shape, int flags) {
        this.items = items;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.arrangement = arrangement;
        this.enabled = enabled;
        this.elevation = elevation;
        this.color = color;
        this.shape = shape;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = t_2.D(12586369);
        f0_2 unit = f0_2.a;
        PermissionSettingsScreens.renderBorderedList(this.items, this.modifier, this.contentPadding, this.arrangement, this.enabled, this.elevation, this.color, this.shape, composer, updatedFlags);
        return unit;
    }
}
