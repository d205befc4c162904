/*
 * Renders the auto-charge start-listening hint text in the bodySmall typography, coloured from the
 * ButtonColors of the ThemeColors read via AppThemeKt.DimensionsLocal. ChargingLoadingContent
 * delegates straight to the private loadingSpinnerContent.
 */
package app.startcharging;

import app.ui.nd_2;

import app.session2.ButtonColors;
import app.session2.ThemeColors;

import app.theme.AppThemeKt;
import app.theme.AppTypography;

import app.ui.dialogs.DialogScreens;

import app.viewutils.ViewUtils;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

import app.navstate.b0_2;
import app.navstate.q0_2;

import predicate.util.o_2;
import predicate.util.r_2;

import app.layout2.j2_2;

public abstract class ChargingComposablesKt {
    // Composable showing the start-listening hint text.
    public static final l3.d_2 loadingSpinnerLambda;

    static {
        loadingSpinnerLambda = new l3.d_2(-1721028543, new b0_2(12), false);
    }

    public static f0_2 ChargingLoadingContent(n_2 composer, int i) {
        return loadingSpinnerContent(composer, i);
    }

    private static final f0_2 loadingSpinnerContent(n_2 composer, int i) {
        s_2 composerImpl = (s_2) composer;
        // The text is drawn only when composerImpl.O returns true for the low bit of i and for
        // whether i & 3 differs from 2 (e.g. i = 2 gives false); otherwise R() is called and the
        // text call is skipped.
        if (composerImpl.O(i & 1, (i & 3) != 2)) {
            r_2 modifier = j2_2.d(o_2.a, 1.0F);
            String text = DialogScreens.getStringResource(composerImpl, R.string.auto_charge_registration_start_listening_hint_text);
            q0_2 style = ((AppTypography) composerImpl.j(AppThemeKt.TypographyLocal)).bodySmall;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.DimensionsLocal);
            ButtonColors buttonColors;
            Integer colorRes;
            // A missing ThemeColors, ButtonColors or colour resource leaves colorRes null, and
            // that null is passed to ViewUtils.resolveColor unchanged.
            if (themeColors != null && (buttonColors = themeColors.getButtonColors()) != null) {
                colorRes = buttonColors.getColorRes();
            } else {
                colorRes = null;
            }
            nd_2.b(text, modifier, ViewUtils.resolveColor(colorRes), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 48, 0, 131064);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
