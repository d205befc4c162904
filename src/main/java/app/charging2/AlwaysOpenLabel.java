/*
 * Renders the opening-hours "always open" string as status text tinted with the app theme
 * palette's success color. A static initializer wraps LambdaDispatcher(21) under key 328794590
 * into alwaysOpenComposable, and compose forwards straight to the private body.
 */
package app.charging2;

import app.common.CollectionUtils;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.ui.LambdaDispatcher;
import app.view.ViewUtils;
import com.bravara.ev.R;

public abstract class AlwaysOpenLabel {
    public static final l3.d_2 alwaysOpenComposable;

    static {
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(21);
        alwaysOpenComposable = new l3.d_2(328794590, lambdaDispatcher, false);
    }

    public static c50.f0_2 compose(d3.n_2 composer, int changed) {
        return lambda_328794590$lambda$0(composer, changed);
    }

    private static final c50.f0_2 lambda_328794590$lambda$0(d3.n_2 composer, int changed) {
        // shouldRun is false only when the low two bits of changed equal 2, e.g. changed 2 gives
        // false while 0 or 3 give true; forceFlag keeps just bit 0.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        d3.s_2 impl = (d3.s_2) composer;
        if (impl.O(forceFlag, shouldRun)) {
            String stringResource = oy.b_2.y(impl, R.string.charge_map_details_section_opening_hours_always_open);
            ThemeColors themeColors = (ThemeColors) impl.j(AppThemeKt.localThemeColors);
            ColorPalette paletteColors;
            Integer successColor;
            // A missing theme or palette leaves successColor null, and that null is still handed
            // to ViewUtils.toColor.
            if (themeColors != null && (paletteColors = themeColors.getPaletteColors()) != null) {
                successColor = paletteColors.getSuccess();
            } else {
                successColor = null;
            }
            CollectionUtils.statusText(null, stringResource, ViewUtils.toColor(successColor), 0L, null, impl, 0, 25);
        } else {
            impl.R();
        }
        return c50.f0_2.a;
    }
}
