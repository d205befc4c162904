/*
 * Builds the info card for the credit-card-about-expired hint. invoke reads the composer and the
 * change value, and only when O accepts them does it build the card. It fetches the title and
 * formatted description strings and reads typography and theme colors from the composer. It then
 * hands all of this, with update and close button configs, to ScreenComposablesKt.InfoCard. When O
 * does not accept them, it calls R on the composer instead.
 */
package rentara;

import button.config.CloseButtonConfig;
import button.config.WithButtonConfig;
import c50.f0_2;
import app.session2.ButtonColors;
import app.session2.ThemeColors;
import com.bravara.ev.R;
import app.coroutines2.a3_2;
import app.coroutines2.c0_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.navstate.q0_2;
import r50.a_2;
import r50.d_2;
import predicate.util.r_2;
import app.screens.ScreenComposablesKt;
import app.theme.AppThemeKt;
import app.theme.AppTypography;
import util.ViewUtils;
import z3.z_2;

public final class ChargeMapCreditCardAboutExpiredBanner implements d_2 {
    public final String amount;
    public final a_2 onUpdateClick;
    public final a_2 onCloseClick;
    public final r_2 modifier;
    public final long containerColor;

    public ChargeMapCreditCardAboutExpiredBanner(String amount, a_2 onUpdateClick, a_2 onCloseClick, r_2 modifier, long containerColor) {
        this.amount = amount;
        this.onUpdateClick = onUpdateClick;
        this.onCloseClick = onCloseClick;
        this.modifier = modifier;
        this.containerColor = containerColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        int intValue = (Integer) changedArg;
        // The low two bits decide shouldRender: a change value of 2 gives false, while 0, 1 or 3
        // give true. Bit 0 is passed separately as changed.
        boolean shouldRender = (intValue & 3) != 2;
        int changed = intValue & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(changed, shouldRender)) {
            String stringResource = oy.b_2.y(composerImpl, R.string.charge_map_credit_card_about_expired_hint_title);
            // The amount fills the description's format argument; when amount is null a Double 0.0
            // is passed instead, so the format still receives one argument.
            String formattedString = oy.b_2.x(R.string.charge_map_credit_card_about_expired_hint_description, new Object[]{this.amount == null ? Double.valueOf(0.0d) : this.amount}, composerImpl);
            a3_2 nullableValueFactory = AppThemeKt.ShapesLocal;
            AppTypography appTypography = (AppTypography) composerImpl.j(nullableValueFactory);
            c0_2 functionNodeFactory = AppThemeKt.DimensionsLocal;
            ThemeColors themeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
            ButtonColors buttonColors;
            // If the theme colors or their button colors are missing, null goes to
            // ViewUtils.toColor; otherwise the surface color becomes the body text color.
            q0_2 bodyStyle = q0_2.a(appTypography.bodyMedium, ViewUtils.toColor((themeColors == null || (buttonColors = themeColors.getButtonColors()) == null) ? null : buttonColors.getSurface()), 0L, null, null, 0L, null, null, 0, pp.c_2.v(18.2d), null, null, 0, 16646142);
            WithButtonConfig buttonConfig = new WithButtonConfig(oy.b_2.y(composerImpl, R.string.charge_map_credit_card_about_expired_hint_button_title), "charge_map.credit_card_about_expired.hint.update_button", this.onUpdateClick);
            CloseButtonConfig closeButtonConfig = new CloseButtonConfig(4, this.onCloseClick);
            // The title style slot is null here, whereas the payment banners pass an explicit
            // h200-based title style and 512 instead of 516 as the last flag.
            ScreenComposablesKt.InfoCard(this.modifier, stringResource, null, formattedString, bodyStyle, this.containerColor, z_2.b, buttonConfig, closeButtonConfig, null, composerImpl, 1572864, 516);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
