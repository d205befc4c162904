/*
 * Defines two shared composable lambdas and two composable bodies for the advantage tariff screen.
 * One body emits the input field's placeholder string as text. The other draws the info icon at a
 * size taken from a dimension resource, tinted with the theme's card background colour. Both
 * bodies decide from the incoming flags whether to run or skip, and both return Unit.
 */
package app.effects;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import charging.IamController;

import app.session2.ComponentColors;
import app.session2.ThemeColors;

import com.bravara.ev.R;

import app.ui.PainterComposables;
import app.ui.TextComposables;

import core.Unit;

import graphics.FilterState;

import lambdas.ComposableLambda;

import app.layout2.SizeKt;

import modifier.Modifier;
import predicate.util.ModifierCompanion;

import app.ui.screens2.ScreenComposablesKt;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;

import app.ui.dialogs.DialogScreens;

import app.theme.AppThemeKt;

import util.ViewUtils;

public abstract class AdvantageTariffComposables {

    public static final ComposableLambda infoIconLambda = new ComposableLambda(-862259675, new IamController(2), false);

    public static final ComposableLambda placeholderLambda = new ComposableLambda(-578967426, new IamController(1), false);

    public static Unit placeholderContent(Composer composer, int i11) {
        // Flags whose low two bits equal 2, such as 6 (6 & 3 = 2), give false here, so
        // shouldExecute may choose the skip branch; any other value runs the body.
        boolean shouldRender = (i11 & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i11 & 1, shouldRender)) {
            TextComposables.text(DialogScreens.getStringResource(composerImpl, R.string.advantage_tariff_input_field_placeholder), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            // Skipping must still advance the composer past this group, which is why this branch
            // calls skipToGroupEnd instead of just returning.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit infoIconContent(Composer composer, int i11) {
        boolean shouldRender = (i11 & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i11 & 1, shouldRender)) {
            float iconSize = PrimitiveResources_androidKt.dimensionResource(R.dimen.advantage_tariff_screen_icon_size, composerImpl, 0);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier sizeModifier = SizeKt.size(companion, iconSize);
            FilterState painterResource = ScreenComposablesKt.painterResource(R.drawable.ic24_info, composerImpl, 0);
            ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppThemeKt.LocalThemeColors);
            // If the composition has no theme colours, or the theme has no card colours, the tint
            // value stays null when it is passed to colorOf.
            ComponentColors cardColors = themeColors != null ? themeColors.getCardColors() : null;
            Integer num = null;
            if (cardColors != null) {
                num = cardColors.getBackground();
            }
            PainterComposables.drawPainter(painterResource, null, sizeModifier, ViewUtils.colorOf(num), composerImpl, FilterState.$stable | 48, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
