/*
 * Hosts the recommendation flow in its own navigation stack. A new nav controller starts at the
 * given Recommendation route, and the destinations that recommendationGraph adds share that
 * controller and the close callback. The host is painted with the palette's surface colour and
 * sized to its content.
 */
package com.bravara.lib.mobile_ui.sellator.recommendation.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.theme.DimensionsLocal
import app.ui.toComposeColor

@Composable
fun RecommendationNavigationScreen(
    recommendation: RecommendationNavRoute.Recommendation = RecommendationNavRoute.Recommendation(),
    onCloseClick: () -> Unit
) {
    // rememberNavController keeps the same controller and back stack across recompositions.
    val navController = rememberNavController()

    val themeColors = DimensionsLocal.current
    val colors = themeColors?.paletteColors

    NavHost(
        navController = navController,
        startDestination = recommendation,
        modifier = Modifier
            .background(
                toComposeColor(colors?.surface),
                RectangleShape
            )
            .wrapContentSize()
    ) {
        recommendationGraph(
            navController = navController,
            onCloseClick = onCloseClick
        )
    }
}
