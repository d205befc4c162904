/*
 * Holds two composable lambdas: the secondary one wraps the primary, which draws the menu preview,
 * inside the app theme. Both bodies run only when the composer says the group must execute, and
 * skip it otherwise.
 */
package menu2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.compose.charging.ChargingScreensKt;
import app.dispatch6.LambdaDispatcher;
import app.theme.AppThemeKt;

import core.Unit;

import lambdas.ComposableLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambda primaryComposable = new ComposableLambda(130615136, new LambdaDispatcher(3), false);
    public static final ComposableLambda secondaryComposable = new ComposableLambda(511796630, new LambdaDispatcher(4), false);

    public static final Unit secondaryContent(Composer composer, int changed) {
        return secondaryLambda(composer, changed);
    }

    public static final Unit primaryContent(Composer composer, int changed) {
        return primaryLambda(composer, changed);
    }

    private static final Unit primaryLambda(Composer composer, int changed) {
        // shouldRun is false only when the low two bits equal 2: changed 2 gives shouldRun false
        // and forceFlag 0, while changed 3 gives true and 1.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            ChargingScreensKt.MenuPreview(impl, 0);
        } else {
            impl.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }

    private static final Unit secondaryLambda(Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            // primaryComposable is initialized before secondaryComposable during class init, so it
            // is ready whenever this body runs.
            AppThemeKt.ProvideAppTheme(null, primaryComposable, impl, 48);
        } else {
            impl.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
