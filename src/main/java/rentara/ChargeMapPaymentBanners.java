/*
 * Draws one of three payment warning banners, chosen by kind: no payment method, outstanding debt,
 * or expired credit card. Each branch follows the same path. It gates on the composer's change
 * value, then fetches the title, description and button strings. It builds title and body styles
 * from the typography and the theme's button colors, and takes the close icon color from the card
 * colors. Everything then goes to ScreenComposablesKt.InfoCard. The branches differ only in string
 * resources, identifier strings and the body style's extra arguments. All three wire the button to
 * onAddPaymentClick and the close icon to onCloseClick.
 */
package rentara;

import button.config.CloseButtonConfig;
import button.config.WithButtonConfig;
import c50.f0_2;
import app.session2.ButtonColors;
import app.session2.ComponentColors;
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

public final class ChargeMapPaymentBanners implements d_2 {
    /**
     * 0 selects the no-payment banner and 1 the outstanding-debt banner. Any other value, for
     * example 2 or -1, selects the expired-card banner.
     */
    public final int kind; // Used to determine which type of banner to display
    public final a_2 onAddPaymentClick;
    public final a_2 onCloseClick;
    public final r_2 modifier;
    public final long containerColor;

    public ChargeMapPaymentBanners(a_2 onAddPaymentClick, a_2 onCloseClick, r_2 modifier, long containerColor, int kind) {
        this.onAddPaymentClick = onAddPaymentClick;
        this.onCloseClick = onCloseClick;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the kind is switched on; the composer and change value are read the same way inside
        // every branch.
        switch (this.kind) {
            case 0: {
                n_2 composer = (n_2) composerArg;
                int intValue = (Integer) changedArg;
                // This gate is the same in every branch. A change value of 2 makes shouldRender
                // false, so O receives false and R is called instead of building the card. Bit 0
                // becomes changed.
                boolean shouldRender = (intValue & 3) != 2;
                int changed = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(changed, shouldRender)) {
                    String stringResource = oy.b_2.y(composerImpl, R.string.charge_map_no_payment_hint_title);
                    // Typography and theme colors are read from the composer here, and read again
                    // below for the body and close-button colors.
                    a3_2 nullableValueFactory = AppThemeKt.ShapesLocal;
                    AppTypography appTypography = (AppTypography) composerImpl.j(nullableValueFactory);
                    c0_2 functionNodeFactory = AppThemeKt.DimensionsLocal;
                    ThemeColors themeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ButtonColors buttonColors;
                    // Title text starts from h200 with the on-brand color from the theme's button
                    // colors; a missing theme or missing button colors passes null to
                    // ViewUtils.toColor.
                    q0_2 titleStyle = q0_2.a(appTypography.h200, ViewUtils.toColor((themeColors == null || (buttonColors = themeColors.getButtonColors()) == null) ? null : buttonColors.getOnBrand()), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214);
                    String stringResource2 = oy.b_2.y(composerImpl, R.string.charge_map_no_payment_hint_description);
                    q0_2 bodyMedium = ((AppTypography) composerImpl.j(nullableValueFactory)).bodyMedium;
                    ThemeColors bodyThemeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ButtonColors bodyButtonColors;
                    // The body style takes the same on-brand color as the title but starts from
                    // bodyMedium, with the same trailing arguments as the title style.
                    q0_2 bodyStyle = q0_2.a(bodyMedium, ViewUtils.toColor((bodyThemeColors == null || (bodyButtonColors = bodyThemeColors.getButtonColors()) == null) ? null : bodyButtonColors.getOnBrand()), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214);
                    String stringResource3 = oy.b_2.y(composerImpl, R.string.charge_map_no_payment_hint_button);
                    // The second argument is a fixed dotted identifier for this banner's button;
                    // clicks call onAddPaymentClick.
                    WithButtonConfig buttonConfig = new WithButtonConfig(stringResource3, "charge_map.add_payment_banner.add_payment_button", this.onAddPaymentClick);
                    ThemeColors cardThemeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ComponentColors componentColors;
                    // The close icon color comes from the card colors' onPrimary rather than from
                    // the button colors; if either is missing, null goes to toColor.
                    long closeIconColor = ViewUtils.toColor((cardThemeColors == null || (componentColors = cardThemeColors.getCardColors()) == null) ? null : componentColors.getOnPrimary());
                    // The color is wrapped in z3.s_2 and passed together with the close button's
                    // own dotted identifier and onCloseClick.
                    CloseButtonConfig closeButtonConfig = new CloseButtonConfig("charge_map.add_payment_banner.close_button", new z3.s_2(closeIconColor), this.onCloseClick);
                    // Unlike the about-expired banner, a title style is passed and the last flag
                    // is 512 rather than 516.
                    ScreenComposablesKt.InfoCard(this.modifier, stringResource, titleStyle, stringResource2, bodyStyle, this.containerColor, z_2.b, buttonConfig, closeButtonConfig, null, composerImpl, 1572864, 512);
                } else {
                    // Reached when O returns false: nothing is composed in this call, but f0_2.a
                    // is still returned.
                    composerImpl.R();
                }
                return f0_2.a;
            }

            // Outstanding-debt banner: same flow as kind 0 but with its own strings and
            // identifiers, and the button still calls onAddPaymentClick.
            case 1: {
                n_2 composer = (n_2) composerArg;
                int intValue = (Integer) changedArg;
                boolean shouldRender = (intValue & 3) != 2;
                int changed = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(changed, shouldRender)) {
                    String stringResource = oy.b_2.y(composerImpl, R.string.charge_map_outstanding_debt_hint_title);
                    a3_2 nullableValueFactory = AppThemeKt.ShapesLocal;
                    AppTypography appTypography = (AppTypography) composerImpl.j(nullableValueFactory);
                    c0_2 functionNodeFactory = AppThemeKt.DimensionsLocal;
                    ThemeColors themeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ButtonColors buttonColors;
                    q0_2 titleStyle = q0_2.a(appTypography.h200, ViewUtils.toColor((themeColors == null || (buttonColors = themeColors.getButtonColors()) == null) ? null : buttonColors.getOnBrand()), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214);
                    String stringResource2 = oy.b_2.y(composerImpl, R.string.charge_map_outstanding_debt_hint_description);
                    q0_2 bodyMedium = ((AppTypography) composerImpl.j(nullableValueFactory)).bodyMedium;
                    ThemeColors bodyThemeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ButtonColors bodyButtonColors;
                    // Unlike kind 0, the body style also passes pp.c_2.v(18.2d) and a different
                    // final mask, matching the body style of the about-expired banner.
                    q0_2 bodyStyle = q0_2.a(bodyMedium, ViewUtils.toColor((bodyThemeColors == null || (bodyButtonColors = bodyThemeColors.getButtonColors()) == null) ? null : bodyButtonColors.getOnBrand()), 0L, null, null, 0L, null, null, 0, pp.c_2.v(18.2d), null, null, 0, 16646142);
                    String stringResource3 = oy.b_2.y(composerImpl, R.string.charge_map_outstanding_debt_hint_button_title);
                    // Each banner uses its own identifier strings for the button and the close
                    // button.
                    WithButtonConfig buttonConfig = new WithButtonConfig(stringResource3, "charge_map.outstanding_dept.hint.button", this.onAddPaymentClick);
                    ThemeColors cardThemeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ComponentColors componentColors;
                    // The close icon color again comes from the card colors' onPrimary.
                    long closeIconColor = ViewUtils.toColor((cardThemeColors == null || (componentColors = cardThemeColors.getCardColors()) == null) ? null : componentColors.getOnPrimary());
                    CloseButtonConfig closeButtonConfig = new CloseButtonConfig("charge_map.outstanding_dept.hint.close_button", new z3.s_2(closeIconColor), this.onCloseClick);
                    ScreenComposablesKt.InfoCard(this.modifier, stringResource, titleStyle, stringResource2, bodyStyle, this.containerColor, z_2.b, buttonConfig, closeButtonConfig, null, composerImpl, 1572864, 512);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }

            // Expired-card banner, reached for every kind other than 0 and 1.
            default: {
                n_2 composer = (n_2) composerArg;
                int intValue = (Integer) changedArg;
                boolean shouldRender = (intValue & 3) != 2;
                int changed = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(changed, shouldRender)) {
                    String stringResource = oy.b_2.y(composerImpl, R.string.charge_map_credit_card_expired_hint_title);
                    a3_2 nullableValueFactory = AppThemeKt.ShapesLocal;
                    AppTypography appTypography = (AppTypography) composerImpl.j(nullableValueFactory);
                    c0_2 functionNodeFactory = AppThemeKt.DimensionsLocal;
                    ThemeColors themeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ButtonColors buttonColors;
                    // The title style is built exactly as in the other two branches.
                    q0_2 titleStyle = q0_2.a(appTypography.h200, ViewUtils.toColor((themeColors == null || (buttonColors = themeColors.getButtonColors()) == null) ? null : buttonColors.getOnBrand()), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214);
                    String stringResource2 = oy.b_2.y(composerImpl, R.string.charge_map_credit_card_expired_hint_description);
                    q0_2 bodyMedium = ((AppTypography) composerImpl.j(nullableValueFactory)).bodyMedium;
                    ThemeColors bodyThemeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ButtonColors bodyButtonColors;
                    // Built the same way as the outstanding-debt body style, including the 18.2
                    // value.
                    q0_2 bodyStyle = q0_2.a(bodyMedium, ViewUtils.toColor((bodyThemeColors == null || (bodyButtonColors = bodyThemeColors.getButtonColors()) == null) ? null : bodyButtonColors.getOnBrand()), 0L, null, null, 0L, null, null, 0, pp.c_2.v(18.2d), null, null, 0, 16646142);
                    String stringResource3 = oy.b_2.y(composerImpl, R.string.charge_map_credit_card_expired_hint_button_title);
                    // This banner's own button identifier; the click still goes to
                    // onAddPaymentClick, the same callback used by the other two kinds.
                    WithButtonConfig buttonConfig = new WithButtonConfig(stringResource3, "charge_map.expired_payment.banner.button", this.onAddPaymentClick);
                    ThemeColors cardThemeColors = (ThemeColors) composerImpl.j(functionNodeFactory);
                    ComponentColors componentColors;
                    long closeIconColor = ViewUtils.toColor((cardThemeColors == null || (componentColors = cardThemeColors.getCardColors()) == null) ? null : componentColors.getOnPrimary());
                    CloseButtonConfig closeButtonConfig = new CloseButtonConfig("charge_map.expired_payment.banner.close_button", new z3.s_2(closeIconColor), this.onCloseClick);
                    // Same InfoCard call shape as the other branches; only the texts, styles and
                    // identifiers differ.
                    ScreenComposablesKt.InfoCard(this.modifier, stringResource, titleStyle, stringResource2, bodyStyle, this.containerColor, z_2.b, buttonConfig, closeButtonConfig, null, composerImpl, 1572864, 512);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
        }
    }
}
