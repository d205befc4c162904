package app.faq

/**
 * Event for loading a URL.
 *
 * @property url The URL to load.
 */
data class LoadUrl(val url: String) : FaqEvent()
