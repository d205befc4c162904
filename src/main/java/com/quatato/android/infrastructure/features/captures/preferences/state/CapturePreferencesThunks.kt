/*
 * Opens the admin container screens for preferences from whatever activity is currently resumed.
 * Each thunk acts only when the configuration is valid and the SDK is in design time. In any other
 * case it does nothing. openViewPreferences opens the preferences list and stores the performing
 * action as the interaction id. openCreatePreferenceCapture later reads that id, together with the
 * selected entry's path, to open the capture view. Any exception is logged under the same capture
 * error code rather than thrown to the dispatcher.
 */
@file:JvmName("CapturePreferencesThunks")

package com.quatato.android.infrastructure.features.captures.preferences.state

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.activitylifecycle.selectOnResumedActivity
import com.quatato.android.infrastructure.configuration.isValidConfiguration
import com.quatato.android.infrastructure.features.adminmode.ContainerType
import com.quatato.android.infrastructure.features.adminmode.createAdminContainerActivityIntent
import com.quatato.android.infrastructure.features.captures.CaptureCode
import com.quatato.android.infrastructure.features.sdkmode.sdkIsInDesignTime
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.middleware.thunk.Thunk

/**
 * Reads the state once and opens the capture container on the element-display view.
 */
fun openCreatePreferenceCapture(): Thunk<QuatatoState> =

    Thunk { _, getState ->

        try {
            val state = getState()

            // Outside a valid configuration or design time, the call silently has no effect.
            if (isValidConfiguration(state) && sdkIsInDesignTime(state)) {
                // With no resumed activity there is nothing to start from, so the call is skipped.
                selectOnResumedActivity(state)
                    ?.let {

                        // Both values can be null, for example when no entry is selected, and they
                        // are passed to the intent unchanged.
                        val path = selectedPreferenceEntryPath(state)
                        val interactionId = selectInteractionId(state)

                        // The intent is built from the application context but started from the
                        // resumed activity.
                        it.startActivity(
                            it.applicationContext.createAdminContainerActivityIntent(
                                interactionId = interactionId,
                                path = path,
                                type = ContainerType.CAPTURE,
                                nextView = "DISPLAY_ELEM"
                            )
                        )
                    }
            }
        } catch (e: Exception) {
            OneInternalProvider.logger.log(CaptureCode.ERROR_OPENING_PREFERENCES, e)
        }
    }

/**
 * The performing action is recorded as the interaction id that a later capture is opened with.
 */
fun openViewPreferences(performingAction: String): Thunk<QuatatoState> =

    Thunk { dispatch, getState ->

        try {
            val state = getState()
            if (isValidConfiguration(state) && sdkIsInDesignTime(state)) {
                selectOnResumedActivity(state)
                    ?.let{
                        it.startActivity(
                            it.applicationContext.createAdminContainerActivityIntent(
                                type = ContainerType.PREFERENCES
                            )
                        )

                        // This runs after startActivity, so if starting the activity throws, the
                        // interaction id is not updated.
                        dispatch.dispatch(CapturePreferencesActions.UpdateCapturePreferencesInteractionId(performingAction))
                    }
            }
        } catch (e: Exception) {
            OneInternalProvider.logger.log(CaptureCode.ERROR_OPENING_PREFERENCES, e)
        }
    }
