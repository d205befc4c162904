package app.permissions.fragments

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import app.analytics.AnalyticsProvider
import app.analytics.Tracking

internal class FragmentCallbackLambda(
    private val fragment: PermissionsFragment,
) : (Boolean) -> Unit {
    override fun invoke(finished: Boolean) {
        // requireActivity throws when detached, but short-circuiting means it is checked only when
        // finished is true. The timeout is then recorded twice: directly on Firebase and through
        // Tracking.
        if (finished && fragment.requireActivity() is AccessManagementActivity) {
            AnalyticsProvider.FIREBASE.service.logEvent(
                null,
                "permission_timeout"
            )
            Tracking.recordEventParams(
                "permission_timeout",
                AnalyticsProvider.FIREBASE,
                null
            )
        }
        // Access management ends whatever finished is.
        fragment.finishAccessManagement()
    }
}
