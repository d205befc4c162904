package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.TrackingUtils
import timber.log.Timber

/** True for text that holds at least one non-whitespace character. */
val CharSequence?.isNotNullOrBlank: Boolean
    get() = !isNullOrBlank()

/**
 * Opens the dialer with [phoneNumber] filled in (the help bot's call button); dialPhoneNumber of
 * the R8-merged app/utils/AppUtils.kt, kept out of the build.
 */
fun Activity.dialPhoneNumber(phoneNumber: String) {
    val bundle = Bundle()
    bundle.putString("call", phoneNumber)
    // The event is recorded before dialing, so it is logged even when no dialer can be started.
    TrackingUtils.logEventWithBundle(bundle, "user_interaction")
    try {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        // Uri.fromParts encodes the number, so characters such as '#' survive. The result comes
        // back under request code 22222.
        startActivityForResult(
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)),
            22222
        )
    } catch (ex: Exception) {
        // A missing dialer app, or any other failure, is logged and swallowed.
        Timber.e(ex, "Could not dial phone number")
    }
}
