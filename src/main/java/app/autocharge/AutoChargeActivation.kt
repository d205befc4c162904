package app.autocharge

import android.content.Context
import app.profile.ProfileProvider

/**
 * True when a scanned charging point should start the AutoCharge pairing instead of a plain
 * start: the point offers AutoCharge and the signed-in profile has AutoCharge switched on. Without
 * a profile the plain start is used.
 */
fun shouldActivateAutoCharge(context: Context, profileProvider: ProfileProvider, isAutoChargeAvailable: Boolean): Boolean {
    return isAutoChargeAvailable && profileProvider.value?.autoChargeActive == true
}
