/*
 * On each AppCreated action, loads the opt-out flags on the io dispatcher and reports them as
 * opt-out actions, with developer overrides winning over stored values. The flow emits FetchOptOut
 * first and then one success or failure action, but emits nothing while selectIsPersistingOptOut
 * holds.
 */
package com.quatato.android.infrastructure.features.optout

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.OptOutCode
import com.quatato.android.infrastructure.initialization.InitializationAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun fetchOptOutEpic(
    epicDispatchers: CoroutineDispatchers
) = Epic<QuatatoState> { actions, getState ->
    actions.filterIsInstance<InitializationAction.AppCreated>().flatMapMerge {
        flow {
            val state = getState()
            if (selectIsPersistingOptOut(state)) return@flow
            emit(OptOutAction.FetchOptOut)
            val devOptOut = selectDevOptOut(state)
            val devOptOutByCityCountry = selectDevOptOutCityCountryDetection(state)

            val action: OptOutAction = try {
                val optOut = OneInternalProvider.getOptOut()
                val mobileOptOut = optOut?.isTrue
                val mobileOptOutByCityCountry = optOut?.isCityCountryTrue
                // Developer overrides take precedence over the stored opt-out values
                val isOptedOut = devOptOut ?: (mobileOptOut ?: false)
                // For example, a null override with a null stored city-country flag gives false,
                // and an override of false beats a stored true.
                val isOptedOutByCityCountry = devOptOutByCityCountry ?: (mobileOptOutByCityCountry ?: false)
                OptOutAction.FetchOptOutSuccess(isOptedOut, isOptedOutByCityCountry)
            } catch (throwable: Throwable) {
                // Any error from the fetch becomes a failure action instead of ending the flow.
                OptOutAction.FetchOptOutFailure(OptOutCode.LOAD_OPT_OUT_FAILURE, throwable)
            }
            emit(action)
        }.flowOn(epicDispatchers.io)
    }
}
