package com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen

import app.permissions3.EcoPermissionsWorker
import app.permissions5.PermissionsUiModel
import kotlinx.coroutines.CoroutineScope

/** What the permissions main screen reports once: its consents were saved, or saving failed. */
enum class PermissionsMainScreenEvent {
    SUCCESS,
    FAILURE,
}

/**
 * The permissions main screen's start-up: loads the user's eco permissions through [entryPoint]
 * (without asking the server again) and then leaves the loading state. A failed load is reported
 * as [PermissionsMainScreenEvent.FAILURE].
 */
class PermissionsMainScreenStateMachine(
    private val viewModel: PermissionsMainScreenViewModel,
    private val entryPoint: EcoPermissionsWorker,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = entryPoint.runCatchingSuspend(false)
        viewModel.state.value = PermissionsUiModel(false)
        if (result.isFailure) {
            viewModel.sendEvent(PermissionsMainScreenEvent.FAILURE)
        }
    }
}
