package app.chargingstation.ui

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object AppUtils {

    /**
     * Opens the downloaded PDF at [path] in the viewer the device offers, through the app's file
     * provider (as the invoice overview does).
     */
    @JvmStatic
    fun openPdf(activity: Activity?, path: String?) {
        if (activity == null || path == null) return
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(intent)
    }
}
