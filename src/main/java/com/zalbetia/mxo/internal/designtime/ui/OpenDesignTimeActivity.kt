/*
 * Returns a thunk that starts DesignTimeActivity from the Context stored in the service locator
 * under the phone configuration key, and does nothing if no Context is stored there.
 */
package com.zalbetia.mxo.internal.designtime.ui

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyPhoneConfiguration
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

internal fun openDesignTimeActivity(presentAsDialog: Boolean = false): Thunk<QuatatoState> =
    Thunk { s, _, _ ->
        (s.locate(ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT) as? Context)?.let {
            val intent = Intent(it, DesignTimeActivity::class.java)
            // Android requires this flag when the activity is started from a Context that may not
            // be an Activity.
            intent.flags = FLAG_ACTIVITY_NEW_TASK
            if (presentAsDialog) {
                intent.putExtra(DesignTimeActivity.EXTRA_PRESENT_AS_DIALOG_KEY, true)
            }
            it.startActivity(intent)
        }
    }
