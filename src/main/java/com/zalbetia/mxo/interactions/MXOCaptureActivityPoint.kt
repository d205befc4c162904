/*
 * Immutable capture point named by an optional id and path.
 */
package com.zalbetia.mxo.interactions

data class MXOCaptureActivityPoint(
    val id: String? = null,
    val path: String? = null
)
