package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Query criteria made of an optional filter, a sort order and a page.
 */
@Serializable
data class Criteria(
    val filter: Filter? = null,
    val sort: List<Sort> = emptyList(),
    val page: Page = Page()
)
