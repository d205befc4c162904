package navsteps

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison.TariffComparisonScreen

/**
 * Content of the tariff comparison destination (TariffComparisonRoute, kind 1) of the order flow
 * graph; close returns to the screen below, or ends the activity when there is none.
 */
class NavStepLambda(val kind: Int, val navController: NavHostController, val activity: Activity) :
    @Composable (Any, Any) -> Unit {

    @Composable
    override fun invoke(p1: Any, p2: Any) {
        val onClose: () -> Unit = remember(navController, activity) {
            { if (!navController.popBackStack()) activity.finish() }
        }
        TariffComparisonScreen(Modifier.fillMaxSize(), onClose)
    }
}
