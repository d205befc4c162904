/*
 * Supplies the hint text for the voucher redeem input, both as a shared l3.d_2 built once at class
 * load and as a public function. The function reads the hint string, the bodyLarge style from
 * LocalTypography and the theme's button colors. It then draws the hint through e1_2.a with that
 * style, its color replaced by the button surface color. It returns f0_2.a.
 */
package app.voucher3;

import app.session2.ButtonColors;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.theme.AppTypography;
import app.ui.voucher.FunctionDispatcher;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

import app.navstate.q0_2;

import app.slider.e1_2;

import viewutils.ViewUtils;

public abstract class VoucherInputScreen {
    public static final l3.d_2 VOUCHER_INPUT_LAMBDA;

    static {
        // The holder wraps FunctionDispatcher number 26; the l3.d_2 is created once and shared by
        // every caller.
        FunctionDispatcher dispatcher = new FunctionDispatcher(26);
        VOUCHER_INPUT_LAMBDA = new l3.d_2(472579837, dispatcher, false);
    }

    public static f0_2 voucherInputHint(n_2 composer, int changed) {
        return voucherInputLambda(composer, changed);
    }

    private static final f0_2 voucherInputLambda(n_2 composer, int changed) {
        // Drawing is skipped only when the low two bits of changed equal 2, e.g. changed 6 skips
        // and changed 3 draws.
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(changedBit, shouldCompose)) {
            String hint = oy.b_2.y(composerImpl, R.string.tariffs_and_cards_charging_cards_redeem_voucher_input_hint);
            // Casting assumes LocalTypography always provides an AppTypography.
            q0_2 style = ((AppTypography) composerImpl.j(AppThemeKt.LocalTypography)).bodyLarge;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.LocalThemeColors);
            ButtonColors buttonColors;
            Integer surface;
            // surface falls back to null when there are no theme colors or no button colors, and
            // colorOf receives that null.
            if (themeColors != null && (buttonColors = themeColors.getButtonColors()) != null) {
                surface = buttonColors.getSurface();
            } else {
                surface = null;
            }
            // Only the text and the adjusted style are set; the other e1_2.a arguments stay at
            // null, zero or false.
            e1_2.a(hint, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    q0_2.a(style, ViewUtils.colorOf(surface), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0,
                            16777214),
                    composerImpl, 0, 0, 65534);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
