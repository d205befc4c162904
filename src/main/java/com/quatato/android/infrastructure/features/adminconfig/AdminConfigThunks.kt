@file:JvmName("AdminConfigThunks")

package com.quatato.android.infrastructure.features.adminconfig

import android.content.Intent

import com.quatato.OneInternalProvider
import com.quatato.adminscreens.AdminContainerActivity
import com.quatato.android.infrastructure.activitylifecycle.selectOnResumedActivity
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.middleware.thunk.Thunk

fun openAdminConfig(): Thunk<QuatatoState> {

    // Any exception, including one from startActivity, is logged and not rethrown.
    return Thunk { dispatcher, getState ->

        try {
            // Get the current state
            val state = getState()

            //Notify the state that the admin view has been opened
            dispatcher.dispatch(AdminConfigAction.EnterAdminView)


            // Get the current activity from the state
            val currentActivity = selectOnResumedActivity(state)

            //navigate to the admin config screen
            currentActivity?.let {
                // With no resumed activity nothing is started, though EnterAdminView has already
                // been dispatched.
                val intent = Intent(it, AdminContainerActivity::class.java).apply {
                    putExtra("CONTAINER_TYPE", "ADMIN_CONFIG")
                }

                it.startActivity(intent)

            }
        } catch (e: Exception)
        {
            // Log the exception
            OneInternalProvider.getLogger().error(e)
        }
    }
}
