/*
 * Draws a small close icon tinted with the theme's card background color. It also builds, at class
 * load, a ComposableLambda around a SwitchLambda created with 18. tooltipCloseIcon only forwards
 * to the private content method, which either draws the icon or skips its group.
 */
package app.cache2;

import app.coroutines2.ComposableLambda;
import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.navstate.SwitchLambda;
import app.session2.ComponentColors;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.ui.PainterComposables;
import app.ui.screens2.ScreenComposablesKt;

import com.bravara.ev.R;

import graphics.FilterState;

import kotlin.Unit;

import views.ViewUtils;

public abstract class TooltipCloseIconKt {
    public static final ComposableLambda closeIconLambda;

    static {
        SwitchLambda switchLambda = new SwitchLambda(18);
        closeIconLambda = new ComposableLambda(840178041, switchLambda, false);
    }

    public static Unit tooltipCloseIcon(Composer composer, int i) {
        return closeIconContent(composer, i);
    }

    private static final Unit closeIconContent(Composer composer, int i) {
        boolean z = false;
        // z is false only when the two low flag bits read 2. shouldExecute gets bit 0 and z and
        // decides whether to draw or skip to the group end.
        if ((i & 3) != 2) {
            z = true;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!composerImpl.shouldExecute(i & 1, z)) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        FilterState painterResource = ScreenComposablesKt.painterResource(R.drawable.ic24_close_small, composerImpl, 0);
        ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppThemeKt.dimensionsLocal);
        ComponentColors cardColors;
        // If the theme colors, their card colors or the background is absent, null is passed to
        // toComposeColor. The flags combine FilterState.$stable with 48, and 4 is passed as the
        // last argument.
        PainterComposables.drawPainter(painterResource, "Close tooltip", null, ViewUtils.toComposeColor((themeColors == null || (cardColors = themeColors.getCardColors()) == null) ? null : cardColors.getBackground()), composerImpl, FilterState.$stable | 48, 4);
        return Unit.INSTANCE;
    }
}
