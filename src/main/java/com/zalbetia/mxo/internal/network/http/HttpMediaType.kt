/*
 * Lists common media type strings, each with and without a UTF-8 charset, and maps a header-style
 * string back to its entry by comparing normalized forms.
 */
package com.zalbetia.mxo.internal.network.http

enum class HttpMediaType(val value: String) {
    JSON("application/json"),
    JSON_UTF8("application/json; charset=utf-8"),
    HTML("text/html"),
    HTML_UTF8("text/html; charset=utf-8"),
    PLAIN_TEXT("text/plain"),
    PLAIN_TEXT_UTF8("text/plain; charset=utf-8"),
    XML("application/xml"),
    XML_UTF8("application/xml; charset=utf-8");

    companion object {
        const val CHARSET_EQUALS_LOWER_CASE = "charset="
        const val CHARSET_UTF8_LOWER_CASE = "charset=utf-8"

        fun parse(mediaType: String): HttpMediaType? {
            // Lowercases, drops every space and trims semicolons from both ends, so "Text/HTML;
            // Charset=UTF-8;" becomes "text/html;charset=utf-8" and matches HTML_UTF8; unmatched
            // input gives null.
            val normalized = mediaType.lowercase()
                .replace(" ", "")
                .trim(';')

            return HttpMediaType.values().firstOrNull {
                val value = it.value.lowercase()
                    .replace(" ", "")

                value == normalized
            }
        }
    }
}
