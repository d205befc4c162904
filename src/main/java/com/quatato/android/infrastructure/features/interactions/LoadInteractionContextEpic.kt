/*
 * Decides, for each mode change, on-screen interaction update, preview-panel opening or
 * interaction name change, whether the interaction context should be loaded, then runs that load.
 * The map step turns each action into a yes/no value from the current state. The flatMapMerge step
 * turns a yes into a Start action, a load on the io dispatcher, and then a Success or Failure
 * action. Because flatMapMerge is used, loads started by successive actions may run at the same
 * time.
 */
package com.quatato.android.infrastructure.features.interactions

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.preview.PreviewAction
import com.quatato.android.infrastructure.features.sdkmode.SdkModeAction
import com.quatato.android.infrastructure.features.sdkmode.sdkIsDesignTimeOn
import com.quatato.android.infrastructure.network.selectHasInternet
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Only the four action types listed in the filter can start a load. Any other action produces
 * nothing.
 */
internal fun loadInteractionContextEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> = Epic { actions, getState ->
    return@Epic actions
        .filter { action ->
            action is SdkModeAction.ChangeMode ||
            action is InteractionContextAction.UpdateOnScreenInteractions ||
                    action is PreviewAction.OpenPreviewPanel ||
                    action is InteractionContextAction.InteractionNameChanged
        }
        .map { action ->
            var shouldLoad = false
            // If reading state or any selector throws, the error is logged and shouldLoad stays
            // false, so no load starts.
            try {
                val state = getState()
                val shouldForce = sdkIsDesignTimeOn.invoke(state)
                val hasInternet = selectHasInternet.invoke(state)

                // An on-screen update counts only when it is not flagged as already updating and
                // design time is on.
                val updateOnScreenInteractions =
                    action is InteractionContextAction.UpdateOnScreenInteractions &&
                    !action.updatingOnScreenInteractions && shouldForce

                val onOpenPreviewWithInternet =
                    action is PreviewAction.OpenPreviewPanel

                // A mode change counts only when the resulting state has design time on.
                val onDesignTimeToggled =
                    action is SdkModeAction.ChangeMode && shouldForce

                val shouldLoadInteractionContext = canLoadInteractionContext.invoke(state)

                // With internet this gate reduces to the canLoad check alone. Without internet it
                // passes only for OpenPreviewPanel: hasInternet=false and onOpen=true gives !(true
                // && false) = true.
                shouldLoad = shouldLoadInteractionContext
                        && !(!hasInternet && (!onOpenPreviewWithInternet || hasInternet))

                // InteractionNameChanged needs no extra condition beyond the state gates above.
                shouldLoad =
                    shouldLoad && (
                    updateOnScreenInteractions ||
                            onOpenPreviewWithInternet ||
                            onDesignTimeToggled ||
                            action is InteractionContextAction.InteractionNameChanged
                    )

            } catch (error: Throwable) {
                OneInternalProvider.getLogger().error(error)
            }

            shouldLoad
        }
        .flatMapMerge { shouldLoad ->
            flow {
                // A false decision yields an empty flow, so no Start, Success or Failure action is
                // dispatched.
                if (!shouldLoad) return@flow

                try {
                    emit(InteractionContextAction.LoadInteractionContextStart)
                    val networkController = OneInternalProvider.getDesignTimeNetworkController()
                    // When no design-time network controller is available, the load is skipped but
                    // Success is still emitted after Start.
                    if (networkController != null) {
                        loadInteractionContext(networkController)
                    }
                    emit(InteractionContextAction.LoadInteractionContextSuccess)
                } catch (error: Throwable) {
                    // Any throwable from the load is reported as Failure with
                    // ERROR_LOADING_CONTEXT, after Start was already emitted.
                    emit(
                        InteractionContextAction.LoadInteractionContextFailure(
                            code = InteractionCode.ERROR_LOADING_CONTEXT,
                            error = error
                        ),
                    )
                }
            }.flowOn(epicDispatchers.io)
        }
}
