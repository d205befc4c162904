package app.faq

/**
 * One-shot command from the FAQ view model to its WebView: load a URL, go back or go forward.
 */
abstract class FaqEvent
