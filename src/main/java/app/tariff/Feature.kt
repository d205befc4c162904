/*
 * Serializable pair of an active flag and its description text.
 */
package app.tariff

import java.io.Serializable

data class Feature(val active: Boolean, val description: String) : Serializable
