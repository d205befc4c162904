package app.faq.event

/**
 * What the in-app web views report about the page they load. The FAQ screen (FaqWebViewClient)
 * sends StartLoading, StopLoading and ErrorEvent to FaqViewModel; the tariff comparison page sends
 * OnReloadPage, OnPageFinishedLoading and ErrorEvent (its TariffComparisonEvents).
 */
sealed interface FaqPageEvent {
    object StartLoading : FaqPageEvent

    object StopLoading : FaqPageEvent

    object OnReloadPage : TariffComparisonEvent

    object OnPageFinishedLoading : TariffComparisonEvent
}

/** The events the tariff comparison view model handles. */
sealed interface TariffComparisonEvent

/** The page failed to load; errorMsg is the web view's error text. */
data class ErrorEvent(val errorMsg: String) : FaqPageEvent, TariffComparisonEvent
