/*
 * Builds a thunk that opens the SDK configuration screen by starting AdminContainerActivity from
 * whichever activity the state reports as resumed. The dispatcher is ignored; only the current
 * state is read. Any exception while reading state or starting the activity is logged rather than
 * rethrown.
 */
package com.quatato.android.infrastructure.features.adminconfig.sdkconfig

import android.content.Intent
import com.quatato.OneInternalProvider
import com.quatato.adminscreens.AdminContainerActivity
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.StoreDispatcher
import com.quatato.sdk.state.middleware.thunk.Thunk

internal object SdkConfigThunks {
    fun openSdkConfig(): Thunk<QuatatoState> = Thunk { _: StoreDispatcher, getState: () -> QuatatoState ->
        try {
            val state = getState()
            val activity = ActivityLifecycleSelectors.selectOnResumedActivity(state)
            // With no resumed activity nothing is launched and nothing is logged.
            if (activity != null) {
                val intent = Intent(activity, AdminContainerActivity::class.java)
                intent.putExtra("CONTAINER_TYPE", "SDK_CONFIG")
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            OneInternalProvider.logger.error(e)
        }
    }
}
