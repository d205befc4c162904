package com.bravara.lib.mobile_ui.features.helpbot

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.TrackingUtils
import timber.log.Timber

/**
 * Opens the dialer with [phoneNumber] filled in (no call is placed). The interaction is logged
 * first; the dialer's result comes back under request code 22222.
 */
fun Activity.dialPhoneNumber(phoneNumber: String) {
    val bundle = Bundle()
    bundle.putString("call", phoneNumber)
    TrackingUtils.logEventWithBundle(bundle, "user_interaction")
    try {
        startActivityForResult(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)), 22222)
    } catch (ex: Exception) {
        // A missing dialer app, or any other failure, is logged and swallowed.
        Timber.e(ex, "Could not dial phone number")
    }
}

/**
 * Starts turn-by-turn navigation to the given position in a maps app; its result comes back under
 * request code 11111. Without a maps app nothing opens and the failure is logged.
 */
fun openMapNavigation(latitude: Double, longitude: Double, activity: Activity) {
    try {
        activity.startActivityForResult(
            Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude")),
            11111
        )
    } catch (ex: Exception) {
        Timber.e(ex, "Could not open map navigation")
    }
}
