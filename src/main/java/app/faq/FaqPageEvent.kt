package app.faq

/**
 * What the FAQ web view reports about the page it loads (FaqWebViewClient); the view model turns
 * it into the progress and error state of FaqUiState.
 */
sealed interface FaqPageEvent {
    object StartLoading : FaqPageEvent

    object StopLoading : FaqPageEvent
}

/** The page failed to load; description is the web view's error text. */
data class ErrorEvent(val description: String) : FaqPageEvent
