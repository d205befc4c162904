/*
 * Composable body for ProfileFragment: variant 0 renders the main UI state, and any other value
 * renders the overlay marker selection.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.checkout.OverlayMarkerSelectionNone
import app.chargingstation.ui.collectAsStateWithLifecycle
import app.theme.ProvideAppTheme
import app.ui.compose.ProfileContentBody

class ProfileContentLambda(
    @JvmField val fragment: ProfileFragment,
    @JvmField val variant: Int
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                val uiState = fragment.viewModel.uiState.collectAsState()
                ProvideAppTheme(null) {
                    ProfileContentBody(uiState.value, fragment)
                }
            }
            else -> {
                val selection = fragment.viewModel.overlayMarkerSelection.collectAsStateWithLifecycle()
                // When the selection is OverlayMarkerSelectionNone, nothing is composed, so the
                // overlay content disappears.
                if (selection.value != OverlayMarkerSelectionNone) {
                    ProvideAppTheme(null) {
                        ProfileContentBody(fragment, selection.value)
                    }
                }
            }
        }
    }
}
