/*
 * Java-serializable pair of offered street names and the optional current choice.
 */
package app.serialization.selection

import java.io.Serializable

data class StreetSelectionParameters(
    val streetList: List<String>,
    val selectedStreet: String?
) : Serializable
