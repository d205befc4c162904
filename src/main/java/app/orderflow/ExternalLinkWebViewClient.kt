/*
 * For kind 3 only, this client hands links to outside apps instead of loading them in the web
 * view; every other kind keeps the default behaviour.
 */
package app.orderflow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.links.LinkSchemes
import com.urbanairship.UALog

class ExternalLinkWebViewClient(val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = when (kind) {
        3 -> {
            val uri = Uri.parse(url)
            val isUrbanAirship = "uairship" == uri.scheme
            // A URL goes out when its scheme is listed as external or it has a host. The uairship
            // scheme is the exception and is left to the web view.
            if ((uri.scheme in LinkSchemes.externalSchemes || uri.host != null) && !isUrbanAirship) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    view.context.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    // A missing handler app is only logged; the URL still counts as handled.
                    UALog.e(exception)
                }
                true
            } else {
                false
            }
        }

        else -> super.shouldOverrideUrlLoading(view, url)
    }
}
