package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.ui5.BaseActivity2
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsScreen

/**
 * Content of the tariff details destination (TariffDetailsRoute, kind 2) of the order flow graph.
 * Back goes through the activity's back dispatcher (the navigation host pops the details); routes
 * the details open go to the activity's navigator (BaseActivity2.lifecycleOwnerNavigator). A changed
 * tariff goes back to the tariff overview with its name (notifyTariffChanged).
 */
class OrderFlowNavLambda(val activity: Activity, val kind: Int, val navController: NavHostController? = null) : @Composable (Any, Any) -> Unit {

    @Composable
    override fun invoke(p1: Any, p2: Any) {
        val onBack: () -> Unit = remember(activity) {
            { (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.finish() }
        }
        TariffDetailsScreen(Modifier.fillMaxSize(), (activity as? BaseActivity2)?.lifecycleOwnerNavigator, onBack, onTariffChanged = { name ->
            (activity as? FragmentActivity)?.let { navController?.notifyTariffChanged(it, name) }
        })
    }
}
