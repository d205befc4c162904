package app.faq

/**
 * Event for loading a URL.
 *
 * @property url The URL to load.
 */
data class FaqLoadUrl(val url: String) : FaqEvent()
