/*
 * Web content given only by a single URL to load.
 */
package app.faq.event

data class SingleUrl(val url: String) : WebContent
