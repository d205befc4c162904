/*
 * Kotlinx-serializable route whose street selection arguments travel as a single string.
 */
package app.serialization.selection

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("yu.d")
data class StreetSelectionRoute(val streetSelectionArgs: String)
