/*
 * Draws a tag-style button. invoke checks the changed flags and either builds the button or calls
 * composerImpl.R() instead. To build it, the code reads spacing sizes from dimension resources and
 * builds colours from $color and a shape from $elevation. It wraps icon, label, colours and text
 * style in a GeoPoint content lambda and hands everything to m9_2.d. Unlike the other content
 * classes, it keeps no changed or defaults fields.
 */
package app.invoice.ui3;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.b1_2;
import app.ui.c1_2;
import app.ui.m9_2;

import com.bravara.ev.R;

import app.navstate.q0_2;


import app.layout2.y1_2;

public final class TagButtonContent implements r50.d_2 {
    public final long $color;
    public final long $contentColor;
    public final float $elevation;
    public final Integer $iconRes;
    public final Integer $iconTint;
    public final String $label;
    public final long $labelColor;
    public final r50.a_2 $onClick;
    public final s3.r_2 $modifier;
    public final q0_2 $textStyle;

    public TagButtonContent(s3.r_2 modifier, long color, float elevation, r50.a_2 onClick, Integer iconRes, String label, long labelColor, q0_2 textStyle, Integer iconTint, long contentColor) {
        this.$modifier = modifier;
        this.$color = color;
        this.$elevation = elevation;
        this.$onClick = onClick;
        this.$iconRes = iconRes;
        this.$label = label;
        this.$labelColor = labelColor;
        this.$textStyle = textStyle;
        this.$iconTint = iconTint;
        this.$contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        d3.n_2 composer = (d3.n_2) rawComposer;
        int changed = (Integer) rawChanged;
        // shouldCompose is false only when the low two bits are exactly 2; for example, changed 6
        // gives 6 & 3 = 2, so it is false, while 7 gives 3, so it is true.
        boolean shouldCompose = (changed & 3) != 2;
        // forceFlag is the lowest bit alone, 0 or 1.
        int forceFlag = changed & 1;
        d3.s_2 composerImpl = (d3.s_2) composer;
        // Composes the button unless the composer lets this group be skipped
        if (composerImpl.O(forceFlag, shouldCompose)) {
            // margin_small is read through the current composition and is used only for the
            // modifier below.
            float dimenToDp = PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_small, composerImpl, 0);
            // Passes the margin_small size as the third of four floats, with the other three set
            // to 0, on top of $modifier.
            s3.r_2 padding = z1.f_2.F(this.$modifier, 0.0f, 0.0f, dimenToDp, 0.0f, 11);
            // startPadding, topPadding and bottomPadding all come from
            // tag_button_vertical_padding, and only endPadding comes from the horizontal
            // dimension.
            float startPadding = PrimitiveResources_androidKt.dimensionResource(R.dimen.tag_button_vertical_padding, composerImpl, 0);
            float endPadding = PrimitiveResources_androidKt.dimensionResource(R.dimen.tag_button_horizontal_padding, composerImpl, 0);
            float topPadding = PrimitiveResources_androidKt.dimensionResource(R.dimen.tag_button_vertical_padding, composerImpl, 0);
            float bottomPadding = PrimitiveResources_androidKt.dimensionResource(R.dimen.tag_button_vertical_padding, composerImpl, 0);
            y1_2 paddingValues = new y1_2(startPadding, topPadding, endPadding, bottomPadding);
            b1_2 colors = c1_2.a(this.$color, 0L, 0L, composerImpl, 14);
            // $elevation is used only here, to build the shape.
            h2.d_2 shape = h2.e_2.b(this.$elevation);
            l3.d_2 content = l3.e_2.c(421204605, new GeoPoint(this.$iconRes, this.$label, this.$labelColor, this.$textStyle, this.$iconTint, this.$contentColor), composerImpl);
            // Receives the click handler, the built modifier, shape, colours, padding values and
            // content, with false and two nulls in the remaining slots.
            m9_2.d(this.$onClick, padding, false, shape, colors, null, paddingValues, null, content, composerImpl, 805306368, 356);
        } else {
            // Skipped path: no resources are read and nothing is built.
            composerImpl.R();
        }
        return c50.f0_2.a;
    }
}
