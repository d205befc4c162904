/*
 * Lays out a rounded, colored surface whose slot content is a ButtonIconContent. The captured
 * modifiers, padding and colors shape the surface, and the size, text color, icon unit, icon width
 * and resource id pass through to the inner content. The value stored as $enabled is handed to
 * ButtonIconContent's loading parameter, so it alone picks between spinner and icon. Nothing is
 * drawn when the changed flags allow skipping.
 */
package app.buttons;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.mc;
import c50.f0_2;
import com.bravara.ev.R;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.units.f_2;
import predicate.util.r_2;
import app.coroutines5.u_2;
import app.layout2.j2_2;

public final class ProgressButtonContent implements r50.d_2 {
    public final u_2 $colors;
    public final long $contentColor;
    public final boolean $enabled;
    public final f_2 $icon;
    public final r_2 $innerModifier;
    public final float $padding;
    public final ButtonSize $size;
    public final long $textColor;
    public final r_2 $this_ProgressButton;
    public final float $iconWidth;
    public final int $rightIconResId;

    public ProgressButtonContent(r_2 modifier2, r_2 modifier22, float f, long j, u_2 layoutModifier, boolean z, ButtonSize buttonSize, long j2, f_2 unitValue, float f2, int i) {
        this.$this_ProgressButton = modifier2;
        this.$innerModifier = modifier22;
        this.$padding = f;
        this.$contentColor = j;
        this.$colors = layoutModifier;
        this.$enabled = z;
        this.$size = buttonSize;
        this.$textColor = j2;
        this.$icon = unitValue;
        this.$iconWidth = f2;
        this.$rightIconResId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        int i = (Integer) obj2;
        boolean z = (i & 3) != 2;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(i & 1, z)) {
            // The outer modifier is chained before the inner one, and the resulting chain's height
            // is set to $padding.
            r_2 modifier2Height = j2_2.m(this.$this_ProgressButton.e(this.$innerModifier), this.$padding);
            // The corner radius comes from the tag_button_radius dimension, resolved against the
            // current composer.
            h2.d_2 shape = h2.e_2.b(PrimitiveResources_androidKt.dimensionResource(R.dimen.tag_button_radius, composerImpl, 0));
            // The inner body is wrapped under a fixed key so the composer can keep the same lambda
            // instance across recompositions. $textColor becomes the spinner or icon tint.
            l3.d_2 content = l3.e_2.c(1488297904, new ButtonIconContent(this.$enabled, this.$size, this.$textColor, this.$icon, this.$iconWidth, this.$rightIconResId), composerImpl);
            mc.a(modifier2Height, shape, this.$contentColor, 0L, 0.0F, 0.0F, this.$colors, content, composerImpl, 12582912, 56);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
