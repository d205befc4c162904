/*
 * Builds the permissions screen inside one full-size Box: a navigation graph driven by the
 * fragment's navigator, and a snackbar host fed by its notice queue. Every completion callback of
 * the graph leads to finishAccessManagement, either directly or through FragmentCallbackLambda.
 */
package app.permissions.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.rememberNavController
import app.navigation.compose.NavigationEffects
import app.charging6.ObserveHinterEvents
import app.charging6.AppSnackbarHost
import app.charging6.PermissionsNavGraph

@Composable
internal fun PermissionsContent(fragment: PermissionsFragment) {
    // Top padding equals the status bar height only up to Android 10; from Android 11 on it is
    // zero.
    val padding = if (fragment.isPreAndroid11) fragment.getStatusBarHeight().dp else 0.dp
    val contentModifier = Modifier.fillMaxSize()
        .background(Color.Transparent, RectangleShape)
        .padding(top = padding)
    Box(contentModifier) {
        val navController = rememberNavController()
        NavigationEffects(fragment.lifecycleOwnerNavigator, navController, fragment.activity, fragment)
        // The four proceedWithNextUiGoal references and the remembered callback are positional;
        // remember keyed on fragment keeps one callback object across recompositions.
        PermissionsNavGraph(
            fragment.arguments,
            navController,
            fragment.lifecycleOwnerNavigator,
            fragment::proceedWithNextUiGoal,
            fragment::proceedWithNextUiGoal,
            remember(fragment) { FragmentCallbackLambda(fragment) },
            fragment::proceedWithNextUiGoal,
            fragment::proceedWithNextUiGoal
        )
        fragment.navController = navController
        // Remembered so ObserveHinterEvents and AppSnackbarHost share one state across
        // recompositions.
        val snackbarHostState = remember { SnackbarHostState() }
        ObserveHinterEvents(snackbarHostState, fragment.hinterEventQueue, LocalLifecycleOwner.current)
        // Placed last in the Box, so it draws above the graph, pinned to the top center.
        AppSnackbarHost(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            snackbarHostState
        )
    }
}
