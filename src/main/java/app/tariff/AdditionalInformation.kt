/*
 * Serializable title and text tied to a slotId string.
 */
package app.tariff

import java.io.Serializable

data class AdditionalInformation constructor(
    val slotId: String,
    val title: String,
    val text: String
) : Serializable
