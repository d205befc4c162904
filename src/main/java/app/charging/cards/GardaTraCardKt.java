/*
 * Draws an icon for a card in Compose. A composable lambda built from a LambdaDispatcher with id
 * 25 is kept in a static field. createCard delegates to cardContent, which either emits the icon
 * from OptInUiUtils.getArrowRightIcon, sized and padded from dimension resources and tinted from
 * the theme's icon colours, or tells the composer to skip.
 */
package app.charging.cards;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.a6_2;

import app.automation.model.OptInUiUtils;

import app.credentials.CredentialImpl;

import app.dispatch6.LambdaDispatcher;

import app.session2.ThemeColors;

import app.theme.AppThemeKt;


import app.views.ViewUtils;

import c50.Unit;

import com.bravara.ev.R;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;

import l3.d_2;

import predicate.util.o_2;
import predicate.util.r_2;

import app.layout2.SizeKt;
import app.layout2.f_2;

public abstract class GardaTraCardKt {
    // Cached composable lambda that renders the card's icon
    public static final d_2 cardContentCache;

    static {
        LambdaDispatcher dispatcher = new LambdaDispatcher(25);
        cardContentCache = new d_2(1141855281, dispatcher, false);
    }

    public static Unit createCard(Composer composer, int changed) {
        return cardContent(composer, changed);
    }

    private static final Unit cardContent(Composer composer, int changed) {
        // shouldExecute is false only when the low two bits of changed are exactly binary 10. For
        // example, changed = 6 gives 6 & 3 = 2 and so false, while changed = 7 gives 3 and so
        // true.
        boolean shouldExecute = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composer2 = (ComposerImpl) composer;
        // The composer's O receives the low bit and shouldExecute, and its result alone decides
        // between emitting the icon and calling R.
        if (composer2.O(force, shouldExecute)) {
            float f = PrimitiveResources_androidKt.dimensionResource(R.dimen.charging_monitor_card_item_icon_size, composer2, 0);
            // The icon-size dimension goes to SizeKt.m on o_2.a first, and the padding dimension
            // is then applied to that result through f_2.B.
            r_2 modifier = f_2.B(SizeKt.m(o_2.a, f), PrimitiveResources_androidKt.dimensionResource(R.dimen.charging_monitor_card_item_icon_padding, composer2, 0));
            f4.f_2 icon = OptInUiUtils.getArrowRightIcon();
            ThemeColors themeColors = (ThemeColors) composer2.j(AppThemeKt.dimensionsLocal);
            CredentialImpl iconColors;
            Integer num;
            // If there is no theme or the theme has no icon colours, num stays null, and
            // ViewUtils.toColor receives that null as it is.
            if (themeColors != null && (iconColors = themeColors.getIconColors()) != null) {
                num = iconColors.getColor();
            } else {
                num = null;
            }
            a6_2.b(icon, null, modifier, ViewUtils.toColor(num), composer2, 48, 0);
        } else {
            composer2.R();
        }
        return Unit.a;
    }
}
