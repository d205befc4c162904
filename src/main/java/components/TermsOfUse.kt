package components

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.base.LegalDocument

/**
 * Opens the terms of use in a browser tab.
 */
fun openTermsOfUse(context: Context) {
    CustomTabsIntent.Builder().build()
        .launchUrl(context, Uri.parse(LegalDocument.TERMSOFUSE.getUrl(context)))
}
