package com.bravara.lib.mobile_ui.optin.navigation

import com.bravara.lib.mobile_ui.onboarding.optin.dataservices.DataServicesScreen
import app.dispatch3.NavController
import navigation.NavGraphBuilder
import navutil.addDestination

/**
 * Extension function to add the data services destination to the
 * navigation graph. It defines a route for
 * [com.bravara.lib.mobile_ui.optin.navigation.OptInNavRoute.DataServicesRoute], enabling navigation to the
 * corresponding screen.
 *
 * @param navController The NavController instance used to navigate between
 * screens.
 * @param onNavigateBack A callback function that is invoked when the user navigates
 * back from the screen.
 * */
fun NavGraphBuilder.addDataServicesDestination(
    navController: NavController,
    onNavigateBack: () -> Unit,
) {
    // The screen is built by this lambda with the navController and onNavigateBack passed in here.
    // OptInServicesRoute is passed as a class reference, not an instance.
    addDestination(
        OptInNavRoute.DataServicesRoute,
        { DataServicesScreen(navController, onNavigateBack) },
        OptInNavRoute.OptInServicesRoute::class,
    )
}
