/*
 * Turns each `AppCreated` action into an opt-out load on the io dispatcher. The load emits
 * `OptOutFetch`, then either a success with both flags or a failure with `LOAD_OPT_OUT_FAILURE`.
 * `flatMapMerge` lets loads started by repeated `AppCreated` actions run at the same time.
 */
package com.zalbetia.mxo.internal.initialization

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.optout.OptOut
import com.zalbetia.mxo.internal.optout.OptOutAction
import com.zalbetia.mxo.internal.optout.selectOptOutDevConfiguration
import com.zalbetia.mxo.internal.optout.selectOptOutDevOptOutCityCountryDetectionConfiguration
import com.zalbetia.mxo.internal.optout.selectOptOutIsPersisting
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyOptOut
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOptOut
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * At the app's start, loads the stored opt-out into the state; the app's own configuration, when
 * it set one, takes precedence over the stored values.
 */
internal fun initializationFetchOptOutEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actions, getState ->
        actions.filterIsInstance<InitializationAction.AppCreated>().flatMapMerge {
            flow {
                // The state is read once, so both the persisting check and the dev configuration
                // come from this snapshot.
                val state = getState()
                // While an opt-out is being persisted, the flow ends without emitting anything,
                // not even `OptOutFetch`.
                if (selectOptOutIsPersisting(state)) return@flow
                emit(OptOutAction.OptOutFetch)
                val action: OptOutAction = try {
                    // A missing service locator, or an entry that is not an `OptOut`, gives null,
                    // and each flag then falls back to false. For example, a dev value of null
                    // with a stored `isTrue()` of true yields true, while a dev value of false
                    // yields false whatever is stored.
                    val optOut = serviceLocator?.locate(ServiceLocatorKeyOptOut.OPT_OUT) as? OptOut
                    OptOutAction.OptOutFetchSuccess(
                        selectOptOutDevConfiguration(state) ?: (optOut?.isTrue() ?: false),
                        selectOptOutDevOptOutCityCountryDetectionConfiguration(state) ?: (optOut?.isCityCountryTrue() ?: false),
                    )
                } catch (throwable: Throwable) {
                    // Any throwable from locating or reading the stored opt-out becomes this
                    // failure action instead of ending the flow.
                    OptOutAction.OptOutFetchFailure(SystemCodeOptOut.LOAD_OPT_OUT_FAILURE, throwable)
                }
                emit(action)
            }.flowOn(epicDispatchers.io)
        }
    }
