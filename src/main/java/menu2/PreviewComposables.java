/*
 * Holds the menu preview composable and two bodies that share one skip rule: they run when the
 * composer says the group must execute, and skip it otherwise.
 */
package menu2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.dispatch6.LambdaDispatcher;

import com.bravara.lib.mobile_ui.main.navigation.MenuNavigationKt;

import core.Unit;

import lambdas.ComposableLambda;

public abstract class PreviewComposables {
    public static final ComposableLambda previewComposable;

    public static final Unit previewContent(Composer composer, int changed) {
        return previewLambda(composer, changed);
    }

    public static final Unit mainContent(Composer composer, int changed) {
        return mainLambda(composer, changed);
    }

    static {
        previewComposable = new ComposableLambda(299068000, new LambdaDispatcher(5), false);
        new ComposableLambda(1586170801, new LambdaDispatcher(6), false);
    }

    private static final Unit previewLambda(Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        // When it does execute, this body emits nothing; it only skips the group when the composer
        // allows.
        if (!impl.shouldExecute(forceFlag, shouldRun)) {
            impl.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }

    private static final Unit mainLambda(Composer composer, int changed) {
        // As in previewLambda, shouldRun is false only when the low two bits equal 2; for changed
        // 0, shouldRun is true and forceFlag is 0.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            // Both leading arguments are passed as null and the flags as 0.
            MenuNavigationKt.MenuNavigation(null, null, impl, 0);
        } else {
            impl.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
