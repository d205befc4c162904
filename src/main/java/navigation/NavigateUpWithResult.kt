package navigation

import android.os.Bundle

/**
 * Navigates back to the previous screen and passes [results] along.
 *
 * @param results A Bundle containing the results being sent back.
 */
data class NavigateUpWithResult(
    val results: Bundle,
) : NavigationCommand
