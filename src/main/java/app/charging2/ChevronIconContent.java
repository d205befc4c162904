/*
 * Invokes one of several small composables chosen by variant: 0 and 1 both call
 * CollectionUtils.flagContent with the stored flag, 2 calls BottomSheetHost.SheetBackground, 3
 * draws a left chevron and every other value a right chevron. The chevron branches take a muted
 * button tint from the partner theme when flag is true, or from the app theme's button colors
 * otherwise, and size the icon by the app bar icon dimension. Only the chevron branches read the
 * incoming int; the others pass d3.t_2.D(1).
 */
package app.charging2;

import app.ui.a6_2;

import app.common.CollectionUtils;
import app.session2.ButtonColors;
import app.session2.ThemeColors;
import app.sheet.BottomSheetHost;
import app.theme.AppThemeKt;
import app.view.ViewUtils;
import com.bravara.ev.R;
import partner.PrineNo;
import ui.theme.PartnerColors;
import app.layout2.j2_2;

public final class ChevronIconContent implements r50.d_2 {
    public final int variant;
    public final boolean flag;

    public ChevronIconContent(boolean flag, int variant) {
        this.variant = variant;
        this.flag = flag;
    }

    /**
     * tag is discarded, so this overload builds the same object as the two-argument one given
     * equal flag and variant.
     */
    public ChevronIconContent(int tag, int variant, boolean flag) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        d3.n_2 composer = (d3.n_2) obj;
        Integer changed = (Integer) obj2;
        switch (variant) {
            case 0:
                {
                    // getClass only forces a NullPointerException when obj2 is null; the value
                    // itself is not used in variants 0 to 2.
                    changed.getClass();
                    // The constant 1 replaces the incoming changed value, so flagContent never
                    // sees the caller's bits.
                    int updatedFlags = d3.t_2.D(1);
                    CollectionUtils.flagContent(this.flag, composer, updatedFlags);
                    break;
                }
            case 1:
                {
                    changed.getClass();
                    int updatedFlags = d3.t_2.D(1);
                    CollectionUtils.flagContent(this.flag, composer, updatedFlags);
                    break;
                }
            case 2:
                {
                    changed.getClass();
                    int updatedFlags = d3.t_2.D(1);
                    BottomSheetHost.SheetBackground(this.flag, composer, updatedFlags);
                    break;
                }
            case 3:
                {
                    int changedValue = changed;
                    // shouldRun is false only when the low two bits of changedValue equal 2, e.g.
                    // 2 goes to impl.R while 3 draws; forceFlag keeps just bit 0.
                    boolean shouldRun = (changedValue & 3) != 2;
                    int forceFlag = changedValue & 1;
                    d3.s_2 impl = (d3.s_2) composer;
                    if (impl.O(forceFlag, shouldRun)) {
                        e4.c_2 painter = ow.b_2.r(R.drawable.ic24_chevron_left, impl, 0);
                        boolean useTheme = this.flag;
                        // colorValue stays null when the theme lookup or its colors object is
                        // null, and that null is still handed to ViewUtils.toColor.
                        Integer colorValue = null;
                        long tint;
                        if (useTheme) {
                            // Each branch opens with impl.Y under its own key and closes with
                            // impl.p(false) before tint is used; these keys differ from those in
                            // the right-chevron branch.
                            impl.Y(-481973569);
                            PrineNo theme = (PrineNo) impl.j(AppThemeKt.localPrineNo);
                            if (theme != null) {
                                PartnerColors colors = theme.colors;
                                if (colors != null) {
                                    colorValue = colors.buttons.muted;
                                }
                            }
                            tint = ViewUtils.toColor(colorValue);
                            impl.p(false);
                        } else {
                            impl.Y(-481838657);
                            ThemeColors themeColors = (ThemeColors) impl.j(AppThemeKt.localThemeColors);
                            if (themeColors != null) {
                                ButtonColors buttonColors = themeColors.getButtonColors();
                                if (buttonColors != null) {
                                    colorValue = buttonColors.getMuted();
                                }
                            }
                            tint = ViewUtils.toColor(colorValue);
                            impl.p(false);
                        }
                        // iconSize comes from the app_bar_icon_size dimension and is applied
                        // through j2_2.m on s3.o_2.a.
                        float iconSize = ow.c_2.r(impl, R.dimen.app_bar_icon_size);
                        // The painter's $stable bits are ORed with 0x30 for the flags argument.
                        a6_2.a(painter, "", j2_2.m(s3.o_2.a, iconSize), tint, impl, e4.c_2.$stable | 0x30, 0);
                    } else {
                        impl.R();
                    }
                    // The chevron branches return directly, while variants 0 to 2 break and reach
                    // the return at the end.
                    return c50.f0_2.a;
                }
            default:
                {
                    int changedValue = changed;
                    boolean shouldRun = (changedValue & 3) != 2;
                    int forceFlag = changedValue & 1;
                    d3.s_2 impl = (d3.s_2) composer;
                    if (impl.O(forceFlag, shouldRun)) {
                        // Mirrors variant 3 with the right chevron and different keys, so any
                        // variant above 3 or below 0 draws it.
                        e4.c_2 painter = ow.b_2.r(R.drawable.ic24_chevron_right, impl, 0);
                        boolean useTheme = this.flag;
                        Integer colorValue = null;
                        long tint;
                        if (useTheme) {
                            impl.Y(1203900535);
                            PrineNo theme = (PrineNo) impl.j(AppThemeKt.localPrineNo);
                            if (theme != null) {
                                PartnerColors colors = theme.colors;
                                if (colors != null) {
                                    colorValue = colors.buttons.muted;
                                }
                            }
                            tint = ViewUtils.toColor(colorValue);
                            impl.p(false);
                        } else {
                            impl.Y(1204035447);
                            ThemeColors themeColors = (ThemeColors) impl.j(AppThemeKt.localThemeColors);
                            if (themeColors != null) {
                                ButtonColors buttonColors = themeColors.getButtonColors();
                                if (buttonColors != null) {
                                    colorValue = buttonColors.getMuted();
                                }
                            }
                            tint = ViewUtils.toColor(colorValue);
                            impl.p(false);
                        }
                        float iconSize = ow.c_2.r(impl, R.dimen.app_bar_icon_size);
                        a6_2.a(painter, "", j2_2.m(s3.o_2.a, iconSize), tint, impl, e4.c_2.$stable | 0x30, 0);
                    } else {
                        impl.R();
                    }
                    return c50.f0_2.a;
                }
        }
        return c50.f0_2.a;
    }
}
