/*
 * Renders the opening-hours "always open" string as status text via
 * CreditCardEntryRoute.statusText, tinted with the app theme palette's success color. The static
 * initializer wraps LambdaDispatcher(22) under key 1939739314 into openingHoursComposable, and
 * compose forwards to the private body.
 */
package app.charging2;

import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.ui.LambdaDispatcher;
import app.view.ViewUtils;
import com.bravara.ev.R;
import compose.CreditCardEntryRoute;

public abstract class OpeningHoursLabel {
    public static final l3.d_2 openingHoursComposable;

    static {
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(22);
        openingHoursComposable = new l3.d_2(1939739314, lambdaDispatcher, false);
    }

    public static c50.f0_2 compose(d3.n_2 composer, int changed) {
        return lambda_1939739314$lambda$0(composer, changed);
    }

    private static final c50.f0_2 lambda_1939739314$lambda$0(d3.n_2 composer, int changed) {
        // shouldRun is false only when the low two bits of changed equal 2, e.g. 6 goes to impl.R
        // while 7 renders.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        d3.s_2 impl = (d3.s_2) composer;
        if (impl.O(forceFlag, shouldRun)) {
            String stringResource = oy.b_2.y(impl, R.string.charge_map_details_section_opening_hours_always_open);
            ThemeColors themeColors = (ThemeColors) impl.j(AppThemeKt.localThemeColors);
            ColorPalette paletteColors;
            Integer successColor;
            // A null theme or palette leaves successColor null, which is still passed to
            // ViewUtils.toColor.
            if (themeColors != null && (paletteColors = themeColors.getPaletteColors()) != null) {
                successColor = paletteColors.getSuccess();
            } else {
                successColor = null;
            }
            CreditCardEntryRoute.statusText(null, stringResource, ViewUtils.toColor(successColor), 0L, null, impl, 0, 25);
        } else {
            impl.R();
        }
        return c50.f0_2.a;
    }
}
