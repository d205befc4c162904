package app.base

import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseDialogFragment
import app.preferences.PreferencesStore
import app.profile.events.ProfileDeletedReceiver
import app.profile.events.RefreshTokenErrorReceiver
import com.bravara.mobplus.mobile.App

/**
 * Base of the app's activities that show the app-wide dialogs: it holds the dialog shown over the
 * screen ([appLockManager]) and, while the activity is in front, answers the "refresh_token_error"
 * broadcast (sent when the sign-in session can no longer be renewed) with the session-expired dialog,
 * and the "profile_type" broadcast of a push saying the profile was deleted with the deleted-profile dialog.
 */
abstract class BaseDialogActivity : AppCompatActivity() {

    /** The app-wide dialog this activity shows (one at a time); the receivers replace it. */
    var appLockManager: BaseDialogFragment? = null

    private var refreshTokenErrorReceiver: RefreshTokenErrorReceiver? = null
    private var profileDeletedReceiver: ProfileDeletedReceiver? = null

    override fun onResume() {
        super.onResume()
        val receiver = RefreshTokenErrorReceiver(this, lifecycleScope)
        // The app sends the broadcast to itself only.
        ContextCompat.registerReceiver(this, receiver, IntentFilter("refresh_token_error"), ContextCompat.RECEIVER_NOT_EXPORTED)
        refreshTokenErrorReceiver = receiver
        val deleted = ProfileDeletedReceiver(this, (application as App).component.preferencesStoreProvider.get() as PreferencesStore)
        ContextCompat.registerReceiver(this, deleted, IntentFilter("profile_type"), ContextCompat.RECEIVER_NOT_EXPORTED)
        profileDeletedReceiver = deleted
    }

    override fun onPause() {
        refreshTokenErrorReceiver?.let { unregisterReceiver(it) }
        refreshTokenErrorReceiver = null
        profileDeletedReceiver?.let { unregisterReceiver(it) }
        profileDeletedReceiver = null
        super.onPause()
    }
}
