/*
 * Callback that reloads the given web view only when shouldReload was true at construction.
 */
package app.faq.event

import android.webkit.WebView

class WebViewReloader(
    private val shouldReload: Boolean
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        if (shouldReload) {
            webView.reload()
        }
    }
}
