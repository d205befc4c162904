/*
 * Listens for broadcasts whose "profile_event" extra is "DELETED" and shows a one-button dialog
 * naming the deleted profile. The name comes from Notification JSON stored in the
 * "k_delete_profile_notification" preference. The method first dismisses whatever dialog
 * activity.appLockManager holds, then stores the newly shown or already attached dialog there. Its
 * button calls logout with the activity's lifecycleScope. The preference is cleared at the end, so
 * a later broadcast returns early until a new notification is saved.
 */
package app.profile.events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.dialog.ActionDialogFragment
import app.dialog.BaseDialogFragment
import app.dialog.DialogConfig
import app.dialog.DialogType
import app.preferences.PreferencesStore
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.commons.Notification
import com.google.gson.Gson

class ProfileDeletedReceiver(val activity: BaseDialogActivity, val preferences: PreferencesStore
) : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {

        // Any other value, or a missing extra, does nothing.
        when (intent.getStringExtra("profile_event")) {
            "DELETED" -> showProfileDeletedDialog()
        }
    }

    fun showProfileDeletedDialog() {
        // With no stored notification the method returns before touching any dialog state.
        val rawObjectString = preferences.getPreferences().getString("k_delete_profile_notification", null) ?: return
        activity.appLockManager?.dismiss()
        activity.appLockManager = null
        // The title resource is a format pattern, and the profile name is inserted wrapped in
        // double quotes. Malformed JSON makes Gson throw before the preference is cleared.
        val content = String.format(
            activity.getString(R.string.profile_deleted_dialog_title),
            "\"${Gson().fromJson(rawObjectString, Notification::class.java).deletedProfileName}\""
        )
        val type = DialogType.DECISION
        var dialog: BaseDialogFragment = ActionDialogFragment()
        // Cancellability follows the DECISION type.
        dialog.cancellable = type.isCancellable
        val config = DialogConfig(type)
        config.title = content
        config.message = SpannableString(activity.getString(R.string.profile_deleted_dialog_body))
        val buttonText = activity.getString(R.string.profile_deleted_dialog_primary_button_title)
        config.primaryButtonHighlighted = false
        config.primaryButtonText = buttonText
        // The logout drops the account's profiles too (SessionLogout).
        config.primaryButtonListener = { _ ,_ -> logout(activity.lifecycleScope, activity) }
        config.primaryButtonIcon = null
        dialog.config = config
        // While finishing, nothing is added, but the unattached dialog is still stored in
        // appLockManager and the preference is still cleared.
        if (!activity.isFinishing) {
            // Reuse a dialog that is already attached under the same tag
            activity.supportFragmentManager.executePendingTransactions()
            val existing = activity.supportFragmentManager.findFragmentByTag("tag_dialog_logout")
            // A fragment already being removed is not reused; a fresh one is added under the tag
            // instead.
            if (existing != null && !existing.isRemoving) {
                dialog = existing as BaseDialogFragment
            } else {
                activity.supportFragmentManager.beginTransaction()
                    .add(dialog, "tag_dialog_logout")
                    .commitAllowingStateLoss()
            }
        }
        activity.appLockManager = dialog
        // Putting null removes the key; edit applies the change asynchronously by default.
        preferences.getPreferences().edit { this.putString("k_delete_profile_notification", null) }
    }
}
