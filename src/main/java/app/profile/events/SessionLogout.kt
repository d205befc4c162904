package app.profile.events

import androidx.lifecycle.LifecycleCoroutineScope
import app.auth.AuthManager
import app.base.BaseDialogActivity
import app.booking.ProfileActions
import app.checkout2.ProfileSyncManager
import com.bravara.mobplus.mobile.App
import kotlinx.coroutines.launch

/**
 * The logout the session dialogs offer (an expired session, a deleted profile): in [lifecycleOwner],
 * ends the sign-in session and the stored login state, then drops the account's profiles, as the
 * logout screen does (actions.LogoutFragment: AuthManager.logout, then ProfileActions kind 2), and
 * closes the dialog the activity holds (those dialogs can't be cancelled: logout is their only way out).
 */
fun logout(lifecycleOwner: LifecycleCoroutineScope, activity: BaseDialogActivity) {
    lifecycleOwner.launch {
        AuthManager.logout(activity)
        val profiles = (activity.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        ProfileActions(profiles, 2).runCatchingSuspend(Unit)
        activity.appLockManager?.dismissAllowingStateLoss()
        activity.appLockManager = null
    }
}
