/*
 * Web content given as inline markup with a base URL, defaulting to UTF-8 HTML.
 */
package app.faq.event

data class HtmlWithBaseUrl(
    val baseUrl: String?,
    val data: String,
    val mimeType: String = "text/html; charset=utf-8",
    val encoding: String = "UTF-8",
    val historyUrl: String? = null
) : WebContent
