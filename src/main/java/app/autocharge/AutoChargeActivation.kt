package app.autocharge

import android.content.Context
import app.checkout2.ProfileSyncManager

/**
 * True when a scanned charging point should start the AutoCharge pairing instead of a plain
 * start: the point offers AutoCharge and the signed-in profile has AutoCharge switched on. Without
 * a profile the plain start is used.
 */
fun shouldActivateAutoCharge(context: Context, profileProvider: ProfileSyncManager, isAutoChargeAvailable: Boolean): Boolean {
    return isAutoChargeAvailable && profileProvider.currentProfile?.autoChargeActive == true
}
