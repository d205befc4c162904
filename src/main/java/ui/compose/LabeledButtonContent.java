/*
 * Renders a labelled control in one of two forms chosen by mode. Both forms build their modifier
 * through ViewUtils.textModifier with text, and pass enabled and onClick straight on. Mode 0
 * gathers four colours, from the partner icon primary, the palette secondary and the input
 * background, into m9_2.w and hands the result to wc_2.a. Other modes apply the
 * default_margin_large dimension through j2_2.m and draw a StatusBadge. Both return f0_2.a.
 */
package ui.compose;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.m9_2;
import app.ui.tc_2;
import app.ui.wc_2;

import badge.StatusBadgeKt;

import ui.theme.PartnerColors;

import c50.f0_2;

import com.bravara.ev.R;


import app.coroutines2.c0_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;

import kotlin.jvm.functions.Function1;

import partner.PrineNo;

import r50.d_2;

import predicate.util.o_2;
import predicate.util.r_2;

import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;

import app.theme.AppThemeKt;

import views.ViewUtils;

import app.layout2.j2_2;

import z3.z_2;

public final class LabeledButtonContent implements d_2 {

    /**
     * 0 selects the coloured wc_2.a form; any other value selects the StatusBadge form.
     */
    public final int mode;
    public final String text;
    public final boolean enabled;
    public final Function1 onClick;

    public LabeledButtonContent(String str, boolean z, Function1 function1, int i) {
        this.mode = i;
        this.text = str;
        this.enabled = z;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        n_2 composer = (n_2) obj;
        switch (i) {
            case 0:
                {
                    int intValue = (Integer) obj2;
                    // The flag is false only for low bits equal to 2. For example, a flag word of
                    // 6 has low bits 6 & 3 = 2, so the flag is false and, if O agrees, R() runs
                    // instead of the body.
                    boolean shouldCompose = (intValue & 3) != 2;
                    int i1 = intValue & 1;
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.O(i1, shouldCompose)) {
                        r_2 textModifier = ViewUtils.textModifier(o_2.a, this.text, composerImpl);
                        c0_2 iconsLocal = AppThemeKt.IconsLocal;
                        PrineNo prineNo = (PrineNo) composerImpl.j(iconsLocal);
                        int inputColor = -1;
                        PartnerColors partnerColors;
                        Integer primary;
                        int primaryColor;
                        // Each missing link in the provider chain falls back to -1.
                        if (prineNo != null && (partnerColors = prineNo.partnerColors) != null && (primary = partnerColors.icons.primary) != null) {
                            primaryColor = primary;
                        } else {
                            primaryColor = -1;
                        }
                        long color = z_2.c(primaryColor);
                        c0_2 dimensionsLocal = AppThemeKt.DimensionsLocal;
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(dimensionsLocal);
                        ColorPalette palette;
                        int secondaryColor;
                        // A null theme or palette gives -1 as the secondary colour.
                        if (themeColors != null && (palette = themeColors.getPaletteColors()) != null) {
                            secondaryColor = palette.getSecondary();
                        } else {
                            secondaryColor = -1;
                        }
                        long color2 = z_2.c(secondaryColor);
                        // The icon primary is read a second time with the same fallback, then
                        // converted and set to 0.5 alpha for the track colour. For example, with
                        // no partner colours, -1 is converted and then halved in alpha.
                        PrineNo prineNo2 = (PrineNo) composerImpl.j(iconsLocal);
                        PartnerColors partnerColors2;
                        Integer primary2;
                        int primaryColor2;
                        if (prineNo2 != null && (partnerColors2 = prineNo2.partnerColors) != null && (primary2 = partnerColors2.icons.primary) != null) {
                            primaryColor2 = primary2;
                        } else {
                            primaryColor2 = -1;
                        }
                        long trackColor = z3.s_2.b(z_2.c(primaryColor2), 0.5F);
                        ThemeColors themeColors2 = (ThemeColors) composerImpl.j(dimensionsLocal);
                        // The input background defaults to -1 when the theme or its input colours
                        // are missing.
                        if (themeColors2 != null) {
                            SurfaceColors surfaceColors = themeColors2.getInputColors();
                            if (surfaceColors != null) {
                                inputColor = surfaceColors.getBackground();
                            }
                        }
                        // m9_2.w receives, in order: the primary colour, its half-alpha copy, the
                        // secondary colour, the input background at 0.42 alpha, and z3.s_2.i.
                        tc_2 indicatorStyle = m9_2.w(color, trackColor, color2, z3.s_2.b(z_2.c(inputColor), 0.42F), z3.s_2.i, composerImpl);
                        wc_2.a(this.enabled, this.onClick, textModifier, false, indicatorStyle, composerImpl, 0);
                    } else {
                        composerImpl.R();
                    }
                    return f0_2.a;
                }
            default:
                {
                    int intValue = (Integer) obj2;
                    boolean shouldCompose = (intValue & 3) != 2;
                    int i1 = intValue & 1;
                    s_2 composerImpl3 = (s_2) composer;
                    if (composerImpl3.O(i1, shouldCompose)) {
                        // The dimension is read from resources during composition, so it follows
                        // the current configuration, and j2_2.m applies it to o_2.a before
                        // textModifier.
                        float dimenToDp = PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_large, composerImpl3, 0);
                        StatusBadgeKt.StatusBadge(ViewUtils.textModifier(j2_2.m(o_2.a, dimenToDp), this.text, composerImpl3), this.enabled, false, this.onClick, composerImpl3, 384);
                    } else {
                        composerImpl3.R();
                    }
                    return f0_2.a;
                }
        }
    }
}
