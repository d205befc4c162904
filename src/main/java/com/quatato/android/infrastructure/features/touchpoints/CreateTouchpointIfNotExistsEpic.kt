/*
 * Reacts to each FetchWorkspaceSuccess action by trying to create the configured touchpoint on the
 * io dispatcher. Each matching action starts its own inner flow, and flatMapMerge runs these flows
 * concurrently. An inner flow reads the current state and checks that the configuration is valid.
 * If a touchpoint name and an Android-scheme touchpoint are both present, it emits
 * CreateTouchpoint, calls the repository, then emits a success or failure action. Anything thrown
 * outside the wrapped repository call is logged and ends that inner flow.
 */
package com.quatato.android.infrastructure.features.touchpoints

import com.quatato.OneInternalProvider
import com.quatato.android.domain.features.touchpoints.CreateTouchpointArguments
import com.quatato.android.domain.monads.Either
import com.quatato.android.domain.monads.nonBlockingTryCatch
import com.quatato.android.domain.systemcodes.ConfigurationCode
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun createTouchpointIfNotExistsEpic(
  epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = { actions, getState ->
  actions.filterIsInstance<ConfigurationAction.FetchWorkspaceSuccess>()
    .flatMapMerge {
      // The flowOn below runs this whole block, including the state read and the repository call,
      // on the io dispatcher.
      flow {
        try {
          val state = getState()
          if (ConfigurationSelectors.isValidConfiguration().invoke(state)) {
            // Attempt to create the touchpoint configured for this device
            val touchpointName = ConfigurationSelectors.getTouchpointName().invoke(state)
            val touchpointToCreate = ConfigurationSelectors.getTouchpointWithAndroidScheme().invoke(state)

            // If the touchpoint is null or the name is empty, nothing is emitted, not even
            // CreateTouchpoint.
            if (touchpointToCreate != null && touchpointName.isNotEmpty()) {
              emit(ConfigurationAction.CreateTouchpoint)

              // Whatever the repository lookup or create call throws comes back as Either.Left and
              // becomes CreateTouchpointFailure with ERROR_CREATING_TOUCHPOINT. The Touchpoint
              // returned on Right is discarded.
              val result = when (val either = nonBlockingTryCatch {
                val touchpointsRepository = OneInternalProvider.getTouchpointsRepository()
                  ?: throw IllegalStateException("Touchpoints repository is not available")
                touchpointsRepository.create(
                  CreateTouchpointArguments(touchpointName, touchpointToCreate.toString())
                )
              }) {
                is Either.Left -> ConfigurationAction.CreateTouchpointFailure(
                  ConfigurationCode.ERROR_CREATING_TOUCHPOINT,
                  either.left
                )
                is Either.Right -> ConfigurationAction.CreateTouchpointSuccess
              }
              emit(result)
            }
          }
        } catch (e: Throwable) {
          OneInternalProvider.getLogger().error(e)
        }
      }.flowOn(epicDispatchers.io)
    }
}
