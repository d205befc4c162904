/*
 * Serializable holder of only the nullable session and charging point identifiers.
 */
package autocharge

import kotlinx.serialization.Serializable

@Serializable
data class AutoChargePlugRemovalRoute(val sessionId: String?, val chargingPointIdentifier: String?)
