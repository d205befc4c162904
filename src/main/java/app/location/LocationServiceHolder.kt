/*
 * Holds the MarkerLoader read by ChargingLocationLambda; mode is not stored.
 */
package app.location

import app.auth.errors.ResourceHolder
import sellator.MarkerLoader

class LocationServiceHolder(val chargingLocationService: MarkerLoader, mode: Int) :
    ResourceHolder
