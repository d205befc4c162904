package app.uistate

import app.ixvavel.ui.ContentLoaderState

/**
 * Unless passed explicitly, the loader state is built with this same refresh callback.
 */
data class UiState<T : Any?>(
    val dataState: T,
    val refresh: ((Boolean) -> Unit) = {},
    val contentLoaderState: ContentLoaderState = ContentLoaderState(refresh = refresh),
)
