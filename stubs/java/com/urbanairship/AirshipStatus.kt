/* Stand-in for Airship's com.urbanairship.AirshipStatus (Airship is not served by the registry). */
package com.urbanairship

enum class AirshipStatus {
    TAKEOFF_NOT_CALLED,
    TAKING_OFF,
    IS_FLYING,
}
