/*
 * Defines a shared composable lambda and the close-icon content behind it. The content draws the
 * ic24_close drawable with a color filter built from the current theme's card background.
 */
package app.locationpreview;

import app.ui.LambdaDispatcher;
import app.ui.SurfaceKt;
import app.ui.screens2.ScreenComposablesKt;
import app.ui.ViewUtils;
import app.filter.FilterState;
import app.session2.ComponentColors;
import app.session2.ThemeColors;
import app.theme.AppThemeKt;
import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.compose.ComposableLambda;

import com.bravara.ev.R;

import kotlin.Unit;

public abstract class CloseButtonIcon {

    public static final ComposableLambda composableLambda;

    static {
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(12);
        // Built once when the class loads and shared by every caller; its key and flag are
        // constants passed through as they are.
        composableLambda = new ComposableLambda(1731437301, lambdaDispatcher, false);
    }

    public static Unit closeButtonContent(Composer composer, int i) {
        return closeButtonLambda(composer, i);
    }

    private static final Unit closeButtonLambda(Composer composer, int i) {
        // z is false only when the low two bits of i are exactly 2: i = 2 gives false, while 0, 1
        // and 3 give true. It goes with i & 1 into shouldExecute.
        boolean z = (i & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, z)) {
            FilterState painterResource = ScreenComposablesKt.painterResource(R.drawable.ic24_close, composerImpl, 0);
            String str = "button_icon";
            ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppThemeKt.dimensionsLocal);
            ComponentColors cardColors;
            Integer background;
            // Tint only when the current theme provides card colors
            if (themeColors != null && (cardColors = themeColors.getCardColors()) != null) {
                background = cardColors.getBackground();
            } else {
                background = null;
            }
            int $stable = FilterState.$stable;
            int i2 = 48;
            SurfaceKt.drawPainter(painterResource, str, null, ViewUtils.toColorFilter(background), composerImpl, $stable | i2, 4);
        } else {
            // When shouldExecute returns false, nothing is drawn and the group is skipped.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
