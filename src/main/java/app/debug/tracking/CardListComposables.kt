package app.debug.tracking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chargingstation.ComposableFactory
import app.theme.ProvideAppTheme
import app.ui.voucher.FunctionDispatcher

/**
 * Composable lambda instances used by the tracking event list.
 */
object CardListComposables {

    /**
     * The integer keys are composition group keys and must stay fixed and distinct. false marks
     * these lambdas as untracked.
     */
    val spacerItem: ComposableLambda = composableLambdaInstance(-731533364, false, ComposableFactory(10))
    val emptyContent: ComposableLambda = composableLambdaInstance(1409163606, false, FunctionDispatcher(1))
    val clearAllButton: ComposableLambda = composableLambdaInstance(1703397442, false, ComposableFactory(9))
    val iconContent: ComposableLambda = composableLambdaInstance(-805926900, false, FunctionDispatcher(2))

    fun emptyContentBody(composer: Composer, changed: Int) {
        // Runs the body unless the low two bits equal 0b10, meaning the inputs are unchanged, and
        // the composer allows skipping. Otherwise the whole group is skipped.
        if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 1)) {
            TrackingScreen(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    fun clearAllButtonBody(scope: RowScope, composer: Composer, changed: Int) {
        // With a scope parameter the mask also covers the scope's bits, so 0x10 means the inputs
        // are unchanged.
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 1)) {
            a3.nd_2.b(
                "Clear all", null, z3.s_2.f, 13.sp, h5.t_2.j, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 1597830, 0, 262058
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    fun spacerItemBody(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 1)) {
            z1.f_2.g(composer, Modifier.height(32.dp))
        } else {
            composer.skipToGroupEnd()
        }
    }

    fun iconContentBody(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 1)) {
            // Hands emptyContent to ProvideAppTheme, so the body renders inside that theme.
            ProvideAppTheme(
                null,
                emptyContent,
                composer,
                0x30
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
