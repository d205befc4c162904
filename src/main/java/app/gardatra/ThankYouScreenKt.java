/*
 * Renders the thank-you screen by drawing ScreenComposables.EmptyChargingSessionState under the
 * composer's skip check. It also holds a static d_2 built around LambdaDispatcher(29).
 */
package app.gardatra;

import app.dispatch6.LambdaDispatcher;
import app.ui.helpers.ScreenComposables;
import c50.f0_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import l3.d_2;

public abstract class ThankYouScreenKt {
    public static final d_2 thankYouLambda = new d_2(586210242, new LambdaDispatcher(29), false);

    public static f0_2 ThankYouScreen(n_2 $composer, int $changed) {
        return thankYouScreenBody($composer, $changed);
    }

    private static final f0_2 thankYouScreenBody(n_2 $composer, int $changed) {
        // Only the low two bits of $changed are read. For example, 2 gives changed=false and
        // forceFlag=0, while 0 gives changed=true and 3 gives changed=true with forceFlag=1.
        boolean changed = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        s_2 composerImpl = (s_2) $composer;
        // The composer decides whether the content runs or its group is skipped.
        if (composerImpl.O(forceFlag, changed)) {
            ScreenComposables.EmptyChargingSessionState(composerImpl, 0);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
