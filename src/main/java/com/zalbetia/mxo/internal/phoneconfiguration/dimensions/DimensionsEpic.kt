/*
 * Converts activity lifecycle and orientation actions into dimension updates. On a resume it reads
 * the resumed activity from current state, measures it with getDimensions and emits the result.
 * Destroying the resumed activity or an orientation change emits null dimensions instead. Every
 * other action is dropped.
 */
package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

import com.zalbetia.mxo.internal.activitylifecycle.ActivityLifecycleAction
import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapNotNull

fun phoneConfigDimensionsEpic(logger: Logger): Epic<QuatatoState> =
    Epic { _, actions, getState ->
        actions
            .mapNotNull {
                when (it) {
                    is ActivityLifecycleAction.ActivityLifecycleResumed -> {
                        val activity = selectActivityLifecycleResumedActivity(
                            getState()
                        )
                        val dimensions = getDimensions(activity)
                        PhoneConfigurationAction.PhoneConfigurationUpdateDimensions(dimensions = dimensions)
                    }
                    is ActivityLifecycleAction.ActivityLifecycleDestroyResumedActivity,
                    is PhoneConfigurationAction.PhoneConfigurationUpdateOrientation
                    -> PhoneConfigurationAction.PhoneConfigurationUpdateDimensions(dimensions = null)
                    else -> null
                }
            }
            .catch {
                // After logging, the epic emits nothing more, because catch handles the error only
                // once the upstream flow has already stopped.
                logger.error(it)
            }
    }
