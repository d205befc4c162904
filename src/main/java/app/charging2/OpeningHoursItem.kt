/*
 * A title with an optional description, used as one line of opening hours.
 */
package app.charging2

import java.io.Serializable

data class OpeningHoursItem(
    val title: String,
    val description: String?
) : Serializable
