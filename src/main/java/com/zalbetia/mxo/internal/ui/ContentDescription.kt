/*
 * Gives a content description string its own type, distinct from other text wrappers.
 */
package com.zalbetia.mxo.internal.ui

@JvmInline
value class ContentDescription(
    val value: String
)
