/*
 * Renders one of two composable pieces chosen by mode. Each reads the invoke arguments as an n_2
 * object and an int flag word. Mode 0 passes showIcon, content and a four-colour set to k9_2.a,
 * taking the selected colour from the partner icon primary and the unselected colour from the
 * theme background, with colorScheme defaults as fallback. Other modes draw a tappable clear icon,
 * built once and cached, whose click goes through a remembered TrackingAction wrapping content;
 * when showIcon is false they draw nothing. Both branches return f0_2.a.
 */
package ui.compose;

import app.ui.a6_2;
import app.ui.i9_2;
import app.ui.k9_2;
import app.ui.x1_2;
import app.ui.z1_2;

import ui.theme.PartnerColors;

import c3.g0_2;

import c50.f0_2;

import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;

import f4.e_2;
import f4.f_2;
import f4.i0_2;

import app.ui.shared.p_2;

import partner.PrineNo;

import r50.d_2;

import predicate.util.o_2;
import predicate.util.r_2;

import startcharging.TrackingAction;

import app.session2.ColorPalette;
import app.session2.ComponentColors;
import app.session2.ThemeColors;

import app.theme.AppThemeKt;

import views.ViewUtils;

import z3.q0_2;
import z3.z_2;

public final class ClearIconContent implements d_2 {

    /**
     * In mode 0 this is the first argument to k9_2.a. In other modes it decides whether the clear
     * icon is drawn at all.
     */
    public final boolean showIcon;
    public final int mode;
    /**
     * In mode 0 this is passed to k9_2.a as is. Otherwise it is wrapped as the click action of the
     * icon.
     */
    public final r50.a_2 content;

    public ClearIconContent(boolean z, int i, r50.a_2 function0) {
        this.mode = i;
        this.showIcon = z;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        f0_2 unit = f0_2.a;
        boolean z = false;
        switch (i) {
            case 0:
                {
                    n_2 composer = (n_2) obj;
                    int intValue = (Integer) obj2;
                    // The flag is false only when the two low bits of the int are exactly 2. For
                    // example, 2 gives false and 3 gives true. Together with bit 0, the flag goes
                    // to O; when O returns false, R() runs instead of the body.
                    boolean shouldCompose = (intValue & 3) != 2 ? true : z;
                    int i1 = intValue & 1;
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.O(i1, shouldCompose)) {
                        x1_2 colorScheme = (x1_2) composerImpl.j(z1_2.a);
                        i9_2 defaultColors = colorScheme.i0;
                        // colorScheme.i0 is filled lazily from four scheme colours, the last two
                        // at 0.38 alpha, and later calls reuse it instead of rebuilding it.
                        if (defaultColors == null) {
                            defaultColors = colorScheme.i0 = new i9_2(z1_2.c(colorScheme, g0_2.d), z1_2.c(colorScheme, g0_2.f),
                                    z3.s_2.b(z1_2.c(colorScheme, g0_2.a), 0.38F), z3.s_2.b(z1_2.c(colorScheme, g0_2.b), 0.38F));
                        }
                        PrineNo prineNo = (PrineNo) composerImpl.j(AppThemeKt.IconsLocal);
                        int color2 = -1;
                        PartnerColors partnerColors;
                        Integer primary;
                        int primaryColor;
                        // A missing provider, missing partnerColors or a null icon primary all
                        // fall back to -1 before conversion by z_2.c.
                        if (prineNo != null && (partnerColors = prineNo.partnerColors) != null && (primary = partnerColors.icons.primary) != null) {
                            primaryColor = primary;
                        } else {
                            primaryColor = -1;
                        }
                        long color = z_2.c(primaryColor);
                        ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.DimensionsLocal);
                        // Without a theme or a palette, the background stays at -1, the same
                        // fallback used for the primary.
                        if (themeColors != null) {
                            ColorPalette palette = themeColors.getPaletteColors();
                            if (palette != null) {
                                color2 = palette.getBackground();
                            }
                        }
                        long color3 = z_2.c(color2);
                        long disabledSelectedColor = defaultColors.c;
                        long disabledUnselectedColor = defaultColors.d;
                        // When a converted colour equals 16, the matching default colour a or b is
                        // used instead. The two disabled colours always come from the defaults,
                        // whatever the theme says.
                        long selectedColor = color == 16L ? defaultColors.a : color;
                        long unselectedColor = color3 == 16L ? defaultColors.b : color3;
                        i9_2 colors = new i9_2(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor);
                        k9_2.a(this.showIcon, this.content, o_2.a, false, colors, composerImpl, 0);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                }
            default:
                {
                    n_2 composer2 = (n_2) obj;
                    int intValue2 = (Integer) obj2;
                    boolean shouldCompose2 = (intValue2 & 3) != 2;
                    int i3 = 1 & intValue2;
                    s_2 composerImpl3 = (s_2) composer2;
                    if (composerImpl3.O(i3, shouldCompose2)) {
                        // Each branch calls Y with its own constant and then p(false) before
                        // leaving, so both paths open and close in the same way.
                        if (this.showIcon) {
                            composerImpl3.Y(-1408842694);
                            r50.a_2 function0 = this.content;
                            // A new TrackingAction(19, content) is created and passed to j0 only
                            // when f(content) is true or L() returns m_2.a. Otherwise the value
                            // from L() is reused as the click action.
                            boolean changed = composerImpl3.f(function0);
                            Object rememberedValue = composerImpl3.L();
                            if (changed || rememberedValue == m_2.a) {
                                rememberedValue = new TrackingAction(19, function0);
                                composerImpl3.j0(rememberedValue);
                            }
                            r50.a_2 onClick = (r50.a_2) rememberedValue;
                            o_2 modifierCompanion = o_2.a;
                            Integer num = null;
                            // onClick is attached through t1.n_2.n to the base o_2.a; the other
                            // arguments are fixed.
                            r_2 clickable = t1.n_2.n(modifierCompanion, false, null, onClick, 15);
                            f_2 clearIcon = p_2.d;
                            // The icon is stored in p_2.d and read back on later calls, so the
                            // path below is built only while that field is still null.
                            if (clearIcon == null) {
                                int i2 = i0_2.a;
                                q0_2 brush = new q0_2(z3.s_2.b);
                                f4.g_2 pathBuilder = new f4.g_2(0);
                                // The path uses fixed coordinates inside a 24 by 24 viewport,
                                // matching the sizes given to e_2. a() closes the path before it
                                // is added with brush q0_2.
                                pathBuilder.g(19.0f, 6.41f);
                                pathBuilder.e(17.59f, 5.0f);
                                pathBuilder.e(12.0f, 10.59f);
                                pathBuilder.e(6.41f, 5.0f);
                                pathBuilder.e(5.0f, 6.41f);
                                pathBuilder.e(10.59f, 12.0f);
                                pathBuilder.e(5.0f, 17.59f);
                                pathBuilder.e(6.41f, 19.0f);
                                pathBuilder.e(12.0f, 13.41f);
                                pathBuilder.e(17.59f, 19.0f);
                                pathBuilder.e(19.0f, 17.59f);
                                pathBuilder.e(13.41f, 12.0f);
                                pathBuilder.a();
                                e_2 iconBuilder = new e_2("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                                e_2.a(iconBuilder, pathBuilder.a, brush);
                                clearIcon = iconBuilder.b();
                                p_2.d = clearIcon;
                            }
                            // The card background is null when the theme or its card colours are
                            // missing. ViewUtils.resolveColor receives that possibly null Integer.
                            ThemeColors themeColors3 = (ThemeColors) composerImpl3.j(AppThemeKt.DimensionsLocal);
                            if (themeColors3 != null) {
                                ComponentColors componentColors = themeColors3.getCardColors();
                                if (componentColors != null) {
                                    num = componentColors.getBackground();
                                }
                            }
                            a6_2.b(clearIcon, null, clickable, ViewUtils.resolveColor(num), composerImpl3, 48, 0);
                            composerImpl3.p(false);
                        } else {
                            composerImpl3.Y(-1408492084);
                            composerImpl3.p(false);
                        }
                    } else {
                        composerImpl3.R();
                    }
                    return unit;
                }
        }
    }
}
