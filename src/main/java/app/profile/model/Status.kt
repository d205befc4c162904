/*
 * A termination reason paired with a message. Profile keeps a list of these.
 */
package app.profile.model

import java.io.Serializable

data class Status(
    val status : TerminationReason,
    val statusMessage: String

) : Serializable
