/*
 * Takes a contract id as a function value and passes it, with the controller and the activity cast
 * to FragmentActivity, to notifyTariffChanged; both variant branches make the same call.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

class OrderFlowLinkHandler(
    val navController: NavHostController,
    val activity: Activity,
    val variant: Int
) : (String) -> Unit {
    override fun invoke(contractId: String) {
        when (variant) {
            0 -> notifyTariffChanged(navController, activity as FragmentActivity, contractId)
            else -> notifyTariffChanged(navController, activity as FragmentActivity, contractId)
        }
    }
}
