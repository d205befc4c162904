/*
 * Sets up content for two charging-card icons by passing painters, modifiers and tints to a6_2
 * calls through a composer. chargingIcon places the ic24_help painter after a box node whose
 * modifier combines the shape from e_2.a, the theme's surface colour and the margin_small
 * dimension. chargingIconPlaceholder passes the arrow-right value from OptInUiUtils and builds no
 * box. Both public methods forward to private content methods. Each content method branches on the
 * composer's O check, reads ThemeColors from AppThemeKt.DimensionsLocal, and returns Unit.
 */
package app.caltetec;

import app.ui.a6_2;

import app.automation.model.OptInUiUtils;
import app.icons.IconColor;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.util.ViewUtils;

import com.bravara.ev.R;

import app.coroutines2.c0_2;
import app.coroutines2.n_2;
import app.coroutines2.p1_2;
import app.coroutines2.s_2;
import app.coroutines2.t_2;

import h2.e_2;

import kotlin.Unit;

import l3.d_2;

import q4.r0_2;

import predicate.util.j;
import predicate.util.o_2;
import predicate.util.r_2;

import w3.h_2;

import app.layout2.f_2;
import app.layout2.j2_2;
import app.layout2.q_2;

import z3.z_2;

public abstract class GardaTraCardComposables {

    /**
     * Both static wrappers are built once in the static block. Each wraps a
     * TorsaVikCardComposables$DispatchingFunction with selector 0 or 1, a fixed integer key and
     * false.
     */
    public static final d_2 chargingIconLambda;
    public static final d_2 chargingPaddingLambda;

    static {
        TorsaVikCardComposables$DispatchingFunction torsaVikCardComposables$DispatchingFunction = new TorsaVikCardComposables$DispatchingFunction(0);
        chargingIconLambda = new d_2(685746211, torsaVikCardComposables$DispatchingFunction, false);
        TorsaVikCardComposables$DispatchingFunction torsaVikCardComposables$DispatchingFunction2 = new TorsaVikCardComposables$DispatchingFunction(1);
        chargingPaddingLambda = new d_2(720570148, torsaVikCardComposables$DispatchingFunction2, false);
    }

    /**
     * The public entry points pass the composer and the int flags through unchanged to the private
     * content methods.
     */
    public static Unit chargingIcon(n_2 composer, int i) {
        return chargingIconContent(composer, i);
    }

    public static Unit chargingIconPlaceholder(n_2 composer, int i) {
        return chargingIconPlaceholderContent(composer, i);
    }

    private static final Unit chargingIconContent(n_2 composer, int i) {
        // Only the low two bits of i are used here. For example, i = 2 gives z false and i1 = 0,
        // while i = 3 gives z true and i1 = 1. Both values go to O, whose result chooses between
        // building the content and calling R().
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(i1, z)) {
            j contentAlignment = s3.c_2.e;
            h2.d_2 shape = e_2.a;
            o_2 modifierCompanion = o_2.a;
            r_2 clippedModifier = h_2.b(modifierCompanion, shape);
            c0_2 themeColorsLocal = AppThemeKt.DimensionsLocal;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(themeColorsLocal);
            Integer iconColor = null;
            ColorPalette paletteColors;
            Integer surfaceColor;
            // A null ThemeColors or a null palette leaves surfaceColor null, and that null is
            // handed to ViewUtils.toColor as it is.
            if (themeColors != null && (paletteColors = themeColors.getPaletteColors()) != null) {
                surfaceColor = paletteColors.getSurface();
            } else {
                surfaceColor = null;
            }
            r_2 boxModifier = f_2.B(t1.n_2.g(clippedModifier, ViewUtils.toColor(surfaceColor), z_2.b), ow.c_2.r(composerImpl, R.dimen.margin_small));
            r0_2 measurePolicy = q_2.d(contentAlignment, false);
            // These four values are gathered before the node step and passed to the t_2 calls that
            // follow it.
            int compoundKeyHash = Long.hashCode(composerImpl.T);
            p1_2 localMap = composerImpl.l();
            r_2 materializedModifier = s3.a_2.c(composerImpl, boxModifier);
            s4.h_2.i0.getClass();
            s4.f_2 nodeFactory = s4.g_2.b;
            // Emit the box layout node, reusing it when not inserting
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.m0();
            }
            t_2.z(composerImpl, measurePolicy, s4.g_2.f);
            t_2.z(composerImpl, localMap, s4.g_2.e);
            t_2.p(composerImpl, compoundKeyHash, s4.g_2.g);
            t_2.v(composerImpl, s4.g_2.h);
            t_2.z(composerImpl, materializedModifier, s4.g_2.d);
            // The icon modifier starts from the bare modifier companion rather than boxModifier,
            // so the shape, surface colour and margin of the box are not part of it.
            r_2 iconModifier = f_2.B(j2_2.m(modifierCompanion, ow.c_2.r(composerImpl, R.dimen.charging_monitor_card_item_icon_size)),
                    ow.c_2.r(composerImpl, R.dimen.charging_monitor_card_item_icon_padding));
            e4.c_2 painterResource = ow.b_2.r(R.drawable.ic24_help, composerImpl, 0);
            // The theme is read a second time for the tint. iconColor stays null unless both
            // ThemeColors and its IconColor are present.
            ThemeColors themeColors2 = (ThemeColors) composerImpl.j(themeColorsLocal);
            if (themeColors2 != null) {
                IconColor iconColors = themeColors2.getIconColors();
                if (iconColors != null) {
                    iconColor = iconColors.getValue();
                }
            }
            // 0x30 is 48, the same literal the placeholder passes, but here it is ORed with
            // e4.c_2.$stable.
            a6_2.a(painterResource, null, iconModifier, ViewUtils.toColor(iconColor), composerImpl, e4.c_2.$stable | 0x30, 0);
            // p(true) follows the icon call. The placeholder path has neither this call nor c0(),
            // so keep this order when moving the icon.
            composerImpl.p(true);
        } else {
            // When O returns false, no content is built and R() is called instead. Unit is
            // returned on both paths.
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }

    private static final Unit chargingIconPlaceholderContent(n_2 composer, int i) {
        boolean z = (i & 3) != 2;
        int i1 = i & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(i1, z)) {
            // The same two dimension resources and the same modifier calls as in chargingIcon are
            // used, so both icons get matching size and padding arguments.
            float iconSize = ow.c_2.r(composerImpl, R.dimen.charging_monitor_card_item_icon_size);
            r_2 iconModifier = f_2.B(j2_2.m(o_2.a, iconSize), ow.c_2.r(composerImpl, R.dimen.charging_monitor_card_item_icon_padding));
            // The placeholder passes an f4.f_2 value to a6_2.b instead of a painter resource to
            // a6_2.a.
            f4.f_2 arrowRightIcon = OptInUiUtils.getArrowRightIcon();
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.DimensionsLocal);
            IconColor iconColors;
            Integer value;
            // The tint falls back to null in the same way as chargingIcon when ThemeColors or its
            // IconColor is missing.
            if (themeColors != null && (iconColors = themeColors.getIconColors()) != null) {
                value = iconColors.getValue();
            } else {
                value = null;
            }
            a6_2.b(arrowRightIcon, null, iconModifier, ViewUtils.toColor(value), composerImpl, 48, 0);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
