package selection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** A sheet's click action bound to what it acts on; [kind] picks the action. */
class BoundAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The location sheet's button: hides the sheet, then opens the app's page in the system
            // settings, where the location permission can be granted by hand.
            8 -> {
                (first as () -> Any?).invoke()
                val activity = second as Activity
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
        }
    }
}
