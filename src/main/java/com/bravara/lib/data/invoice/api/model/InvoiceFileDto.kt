/*
 * Pairs a content size with an optional input stream of the content.
 */
package com.bravara.lib.data.invoice.api.model

import androidx.annotation.Keep
import java.io.InputStream

@Keep
data class InvoiceFileDto(
    val contentSize: Long,
    val inputStream: InputStream?
)
