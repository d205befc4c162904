/*
 * Finder event for route planning, carrying a destination and its address, both nullable.
 */
package app.finder

import com.google.android.gms.maps.model.LatLng

data class StartRoutePlanning(
  val endLocation: LatLng?,
  val endLocationAddress: String?,
) : FinderEvent()
