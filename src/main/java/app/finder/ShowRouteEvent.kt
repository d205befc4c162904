/*
 * Carries a route's start and end locations as a finder event compared by value. Order matters:
 * swapping start and end gives an unequal event, and hashCode multiplies the start hash by 31
 * before adding the end hash.
 */
package app.finder

import com.google.android.gms.maps.model.LatLng

class ShowRouteEvent(val startLocation: LatLng, val endLocation: LatLng) : FinderEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowRouteEvent) {
            return false
        }
        if (startLocation != other.startLocation) {
            return false
        }
        if (endLocation != other.endLocation) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = startLocation.hashCode()
        return 31 * result + endLocation.hashCode()
    }

    override fun toString(): String {
        return "ShowRoute(startLocation=${this.startLocation}, endLocation=${this.endLocation})"
    }

}
