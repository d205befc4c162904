/*
 * Supplies three row-scoped button label bodies, OK, Cancel and D, and wraps each one as a
 * composable lambda. Each lambda's ComposableLambdaDispatcher kind routes back to the matching
 * render method: kind 2 to OK, kind 1 to Cancel and kind 0 to D.
 */
package unnamed

import app.ui.nd_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ActionButtonContent {
    fun renderOkButton(scope: RowScope, composer: Composer, changed: Int) {
        // (changed and 0x11) equals 16 only when bit 0 is clear and bit 4 is set. For example,
        // changed = 16 passes false, so a skipping composer can jump to skipToGroupEnd, while
        // changed = 17 or 0 passes true and the body runs.
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            nd_2.b("OK", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    fun renderCancelButton(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            nd_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    fun renderButton(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            nd_2.b("D", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Each lambda has its own integer key, but the dispatcher kind alone decides which render
     * method runs when the lambda is invoked.
     */
    val okButtonLambda = composableLambdaInstance(-1828862163, false, ComposableLambdaDispatcher(2))

    val cancelButtonLambda = composableLambdaInstance(-1861041546, false, ComposableLambdaDispatcher(1))

    val buttonLambda = composableLambdaInstance(1079245576, false, ComposableLambdaDispatcher(0))
}
