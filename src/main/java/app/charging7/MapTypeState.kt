/*
 * A ScheduleState variant that carries only a Google Maps MapType.
 */
package app.charging7

import com.google.maps.android.compose.MapType

class MapTypeState(val mapType: MapType) : ScheduleState()
