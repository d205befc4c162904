/*
 * Serializable paging counts: absent fields decode as zero, except page size, which defaults to
 * Int.MAX_VALUE.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
data class Page(
    val totalResults: Int = 0,
    val totalPages: Int = 0,
    val pageNumber: Int = 0,
    val pageSize: Int = Int.MAX_VALUE,
)
