/*
 * Handles a back press by first trying to step back inside a fragment found by tag, calling
 * onNotFound only when that fails. Kind 0 asks an InvoiceOverviewFragment's navigation helper to
 * navigate up, and other kinds step a ChargeAtHomeFragment's web view back. Each path that does
 * not navigate calls onNotFound exactly once.
 */
package app.hilt

import androidx.fragment.app.FragmentManager
import app.text.StringMatching
import app.ui.fragment2.ChargeAtHomeFragment

/** Kind 0 handles back for the invoice overview; any other kind for the charge-at-home web view. */
class BackNavigationAction(private val kind: Int, private val fragmentManager: FragmentManager, private val tag: String, private val onNotFound: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val invoiceFragment = fragmentManager.findFragmentByTag(tag) as? InvoiceOverviewFragment
                // The || chain short-circuits, so navigateUp runs only when the fragment exists
                // and both flags are true; a null helper yields null, which counts as not
                // navigated.
                if (invoiceFragment == null || !invoiceFragment.showsAnimation || !invoiceFragment.keepsState ||
                    invoiceFragment.navigationHelper?.navigateUp() != true
                ) {
                    onNotFound()
                }
            }

            else -> {
                val chargeAtHomeFragment = fragmentManager.findFragmentByTag(tag) as? ChargeAtHomeFragment
                if (chargeAtHomeFragment != null) {
                    if (chargeAtHomeFragment.binding.webView.canGoBack()) {
                        val url = chargeAtHomeFragment.binding.webView.url
                        // A null URL still allows goBack, but on the charging-history page the
                        // fallback runs instead.
                        if (url == null || !StringMatching.matches(url, "https://home-charging.example/charging-history", true)) {
                            chargeAtHomeFragment.binding.webView.goBack()
                        } else {
                            onNotFound()
                        }
                    } else {
                        onNotFound()
                    }
                } else {
                    onNotFound()
                }
            }
        }
    }
}
