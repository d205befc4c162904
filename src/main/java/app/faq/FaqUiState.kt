/*
 * Immutable UI state of the FAQ web screen, replaced through copy updates.
 */
package app.faq

import app.base.LoadState

data class FaqUiState(
    val url: String?,
    val canGoBackward: Boolean,
    val canGoForward: Boolean,
    val isLoading: Boolean,
    val wasErrorReceived: Boolean,
    val horizontalProgressLoadingState: LoadState?,
)
