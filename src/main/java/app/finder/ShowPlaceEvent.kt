/*
 * Carries a viewport and a location as a finder event compared by value. hashCode is 31 times the
 * viewport hash plus the location hash, which keeps it in step with equals over the same two
 * fields.
 */
package app.finder

import app.chargingstations.model.ViewPort
import com.google.android.gms.maps.model.LatLng

class ShowPlaceEvent(val viewPort: ViewPort, val location: LatLng) : FinderEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowPlaceEvent) {
            return false
        }
        if (viewPort != other.viewPort) {
            return false
        }
        if (location != other.location) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = viewPort.hashCode()
        return 31 * result + location.hashCode()
    }

    override fun toString(): String {
        return "ShowPlaceEvent(viewPort=${this.viewPort}, location=${this.location})"
    }

}
