package app.permissions.fragments

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import app.analytics.AnalyticsProvider
import app.analytics.EventLogger

internal class FragmentCallbackLambda(
    private val fragment: PermissionsFragment,
) : (Boolean) -> Unit {
    override fun invoke(finished: Boolean) {
        // requireActivity throws when detached, but short-circuiting means it is checked only when
        // finished is true. The timeout is then recorded twice: directly on Firebase and through
        // EventLogger.
        if (finished && fragment.requireActivity() is AccessManagementActivity) {
            AnalyticsProvider.FIREBASE.service.trackEvent(
                null,
                "permission_timeout"
            )
            EventLogger.log(
                "permission_timeout",
                AnalyticsProvider.FIREBASE,
                null
            )
        }
        // Access management ends whatever finished is.
        fragment.finishAccessManagement()
    }
}
