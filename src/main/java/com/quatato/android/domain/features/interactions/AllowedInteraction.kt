/*
 * Holds one regex pattern as a string, which may be null.
 */
package com.quatato.android.domain.features.interactions

data class AllowedInteraction(
    val regex: String?,
)
