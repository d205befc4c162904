/*
 * Exposes a composable that shows the filter screen and passes the one action to both of its
 * callbacks.
 */
package app.evvevia.compose

import androidx.compose.runtime.Composable
import app.coroutines3.ScreenComposables

object AccessManagementComposables {
    val content: @Composable (action: () -> Unit) -> Unit = { action ->
        ScreenComposables.FilterScreen(true, action::invoke, action::invoke)
    }
}
