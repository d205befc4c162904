/*
 * Pairs a content size with an optional input stream.
 */
package app.invoice2

import java.io.InputStream

data class InvoiceFile(
    val contentSize: Long,
    val inputStream: InputStream?
)
