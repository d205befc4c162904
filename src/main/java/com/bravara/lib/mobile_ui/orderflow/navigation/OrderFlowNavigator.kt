package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.navigation.NavController

/** Navigation shared by the order flow's screens. */
object OrderFlowNavigator {
    /**
     * Leaves the order flow: its whole nested graph (DetailsStep) is popped off the back stack, so
     * the screen that opened the flow is shown again.
     */
    fun finish(navController: NavController) {
        navController.popBackStack(DetailsStep.INSTANCE, inclusive = true)
    }
}
