package profile

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.analytics.TrackingUtils

/**
 * Receives the order flow's "orderFlowResult": shows its success banner and tracks the order.
 */
class OrderFlowResultListener(
    private val profileActionHandler: ProfileActionHandler,
    private val profileFragment: ProfileFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The handler and the tracking event only run when the bundle carries the banner key. The
        // result itself is cleared either way.
        bundle.getString("orderFlow_showSuccessBanner")?.let {
            profileActionHandler.invoke(it)
            TrackingUtils.trackEvent("orderFlow_confirmOrder")
        }
        profileFragment.parentFragmentManager.clearFragmentResult("orderFlowResult")
    }
}
