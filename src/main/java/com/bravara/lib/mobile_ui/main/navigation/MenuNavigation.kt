/*
 * Sets up the menu's Compose navigation. It finds the hosting Activity from the composition
 * context and builds a collector that turns the view model's destination stream into route changes
 * or activity launches. It starts collecting that stream once, then hosts a NavHost that begins at
 * the map route and takes its graph from mainNavGraph.
 */
package com.bravara.lib.mobile_ui.main.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.bravara.lib.mobile_ui.main.MenuViewModel

@Composable
fun MenuNavigation(
    navController: NavHostController = rememberNavController(),
    model: MenuViewModel = hiltViewModel()
) {
    val activity = LocalContext.current.findActivity()
    // The result callback is empty, so anything an activity started through this launcher returns
    // is ignored.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val navigationEvents = NavigationEventCollector(activity, launcher, model, navController)

    // Keyed on Unit, so the effect starts once while this composable stays in composition and
    // keeps the collector built on that first pass; later recompositions build new collectors that
    // this effect never uses.
    LaunchedEffect(Unit) { model.navDestination.collect(navigationEvents) }

    NavHost(navController = navController, startDestination = MainNavRoute.Map) {
        mainNavGraph(navController, model, activity)
    }
}

/**
 * Walks down ContextWrapper layers until it reaches an Activity, and returns null if the chain
 * ends in a context that is neither.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
