/*
 * Holds resolved items and both plain and localized content descriptions, all nullable.
 */
package app.flow8

import text.LocalizedText

data class ResolvedState(
    val items: List<Any?>?, val contentDescription: String?,
    val localizedContentDescription: LocalizedText?,
)
