/*
 * Draws UiStateContent, applying the given padding and the current state value. Both mode branches
 * currently render the same thing.
 */
package app.poi

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui11.ComposeScreens
import app.uistate.UiState

internal class ContentLambda(
    val state: State<UiState>,
    val mode: Int
) {
    @Composable
    fun invoke(it: PaddingValues) {
        // Reading state.value inside this composable makes it recompose whenever the state
        // changes.
        when (mode) {
            0 ->
                ComposeScreens.UiStateContent(
                    modifier = Modifier.padding(it),
                    state = state.value
                )
            else -> {
                ComposeScreens.UiStateContent(
                    modifier = Modifier.padding(it),
                    state = state.value
                )
            }
        }
    }

}
