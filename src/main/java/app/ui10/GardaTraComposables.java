/*
 * Composes an arrow-right icon whose size and padding come from two dimension resources and whose
 * tint comes from the theme's icon colors. gardaTraCard only passes the composer and changed flags
 * to cardContent and returns its result. cardContent either draws the icon or tells the composer
 * to skip, and returns the same unit value in both cases. cardComposable holds a
 * DispatchingFunction built with 8, stored once in a static field.
 */
package app.ui10;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.a6_2;
import app.automation.model.OptInUiUtils;
import app.caltetec.DispatchingFunction;
import app.colors.IconColors;
import app.locals.LocalKt;
import app.session2.ThemeColors;
import app.view.ViewUtils;
import c50.f0_2;
import com.bravara.ev.R;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import predicate.util.o_2;
import predicate.util.r_2;
import app.layout2.j2_2;

public abstract class GardaTraComposables {

    public static final l3.d_2 cardComposable = new l3.d_2(-1379247660, new DispatchingFunction(8), false);

    public static f0_2 gardaTraCard(n_2 composer, int changed) {
        f0_2 cardContent;
        cardContent = cardContent(composer, changed);
        return cardContent;
    }

    private static final f0_2 cardContent(n_2 composer, int changed) {
        ThemeColors themeColors;
        // hasChanges is false only when the low two bits are exactly 2: changed 6 gives 6 & 3 = 2,
        // so false, while changed 7 gives 3, so true.
        boolean hasChanges = (changed & 3) != 2;
        int skipBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        // The composer decides from the changed flags whether the icon is drawn or skipped
        if (composerImpl.O(skipBit, hasChanges)) {
            float dimenToDp = PrimitiveResources_androidKt.dimensionResource(R.dimen.charging_monitor_card_item_icon_size, composerImpl, 0);
            r_2 padding = z1.f_2.B(j2_2.m(o_2.a, dimenToDp), PrimitiveResources_androidKt.dimensionResource(R.dimen.charging_monitor_card_item_icon_padding, composerImpl, 0));
            f4.f_2 arrowRightIcon = OptInUiUtils.getArrowRightIcon();
            themeColors = (ThemeColors) composerImpl.j(LocalKt.DimensionsLocal);
            IconColors iconColors;
            Integer tint;
            // The tint stays null when no theme colors are provided or they carry no icon colors,
            // and ViewUtils.toTint then receives null.
            if (themeColors != null && (iconColors = themeColors.getIconColors()) != null) {
                tint = iconColors.value();
            } else {
                tint = null;
            }
            a6_2.b(arrowRightIcon, null, padding, ViewUtils.toTint(tint), composerImpl, 48, 0);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

}
