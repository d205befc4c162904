package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.navigation.NavController

/**
 * Goes back one screen in the order flow. False when nothing was left to pop, so the caller must
 * handle back itself.
 */
fun navigateBack(navController: NavController): Boolean = navController.popBackStack()
