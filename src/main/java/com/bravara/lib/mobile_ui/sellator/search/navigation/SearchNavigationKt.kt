/*
 * Sets up the address search navigation host, starting at the search route and filling its graph
 * from searchGraph with the shared view model, controller and close callback.
 */
package com.bravara.lib.mobile_ui.sellator.search.navigation

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import colorutils.toColor
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import theme.LocalThemeColors

@Composable
fun SearchNavigation(
    navController: NavHostController = rememberNavController(),
    model: AddressSearchViewModel = hiltViewModel(),
    onCloseClick: () -> Unit,
) {
    // The background falls back to whatever toColor yields when the theme, its palette or its
    // primary colour is null.
    val backgroundColor = LocalThemeColors.current?.palette?.primary.toColor()

    // The 300 ms tween animates size changes between destinations of different size.
    NavHost(
        navController = navController,
        startDestination = SearchNavRoute.Search,
        modifier = Modifier
            .background(backgroundColor)
            .wrapContentSize()
            .animateContentSize(tween(300)),
        builder = remember<NavGraphBuilder.() -> Unit>(model, navController, onCloseClick) {
            {
                // The remember keys make this builder lambda be recreated only when the model,
                // controller or close callback changes.
                searchGraph(model, navController, onCloseClick)
            }
        },
    )
}
