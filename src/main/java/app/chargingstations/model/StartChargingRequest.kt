/*
 * Plug type group and currentEvseId for starting a charge; both may be null.
 */
package app.chargingstations.model

data class StartChargingRequest(val currentPlugTypeGroup: String?, val currentEvseId: String?)
