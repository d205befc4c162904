package payment

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.payment.bridge.PayOneResponseBridge

/**
 * Modes 0 and 1 set up the payment WebView with a JavaScript bridge "Android"
 * that reports to [onPrimary] and [onSecondary]; the other modes pass the argument to both functions.
 */
class CompositeFunction(
    private val onPrimary: (Any?) -> Unit,
    private val onSecondary: (Any?) -> Unit,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Modes 0 and 1 require a WebView argument; anything else throws
                // ClassCastException here.
                val view = p1 as WebView
                view.webChromeClient = WebChromeClient()
                view.settings.javaScriptEnabled = true
                // Page scripts reach the bridge as window.Android, which works only because
                // JavaScript is enabled just above.
                view.addJavascriptInterface(PayOneResponseBridge(ActionDispatcher(onPrimary, onSecondary, 0)), "Android")
            }
            1 -> {
                val view = p1 as WebView
                view.webChromeClient = WebChromeClient()
                view.settings.javaScriptEnabled = true
                view.addJavascriptInterface(PayOneResponseBridge(ActionDispatcher(onPrimary, onSecondary, 1)), "Android")
            }
            2 -> {
                // onPrimary always runs before onSecondary, both with the same argument.
                onPrimary(p1)
                onSecondary(p1)
            }
            else -> {
                onPrimary(p1)
                onSecondary(p1)
            }
        }
    }
}
