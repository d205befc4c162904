package app.uistate

import app.ixvavel.ui.ContentLoaderState

/**
 * Unless passed explicitly, the loader state is built with this same refresh callback.
 */
data class UiState<T : Any?>(
    val dataState: T,
    val refresh: ((Boolean) -> Unit) = {},
    val contentLoaderState: ContentLoaderState = ContentLoaderState(
        // A new screen shows its content with no loader, spinner or error; the screen's own
        // events set the flags once it starts loading.
        isLoading = false,
        isRefreshing = false,
        isEmpty = false,
        errorMessage = null,
        authError = null,
        error = null,
        refresh = refresh,
    ),
)
