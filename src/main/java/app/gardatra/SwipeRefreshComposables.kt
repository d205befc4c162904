/*
 * Supplies a content extension on t_2 that only renders progressPlaceholder.
 */
package app.gardatra

import androidx.compose.runtime.Composable
import app.ui.helpers.progressPlaceholder
import app.layout2.t_2

internal object SwipeRefreshComposables {
    @Composable
    fun t_2.content() {
        progressPlaceholder()
    }
}
