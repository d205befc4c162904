package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens route guidance to the point ([latitude], [longitude]) in the device's maps app (the maps
 * directions link, which a browser opens when no maps app is installed). Without both coordinates
 * nothing opens.
 */
fun openMapNavigation(latitude: Double?, longitude: Double?, activity: Activity) {
    if (latitude == null || longitude == null) return
    val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude")
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "No app can show the route")
    }
}
