/*
 * Folds ConfigurationAction values into the configurationState of QuatatoState and returns a new
 * state built from data-class copies. Update is the only action that can create a
 * ConfigurationState when none exists. Every other action goes through configurationState?.copy,
 * so a null configurationState stays null. The fetch and create actions follow a start, success
 * and failure pattern. The start action raises a busy flag and clears the previous error fields,
 * success lowers the flag, and failure lowers it and stores the throwable and system code. A
 * failed workspace fetch also drops the workspace.
 */
package com.quatato.android.infrastructure.configuration

import com.quatato.android.domain.configuration.Configuration
import com.quatato.android.domain.configuration.Workspace
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

/**
 * The SDK store calls this with each dispatched action, and the lambda only forwards to
 * reduceConfiguration.
 */
internal fun configurationReducer(): Reducer<QuatatoState> = Reducer { currentState, action -> reduceConfiguration(currentState, action) }

private fun reduceConfiguration(currentState: QuatatoState, action: Any): QuatatoState {
  // Any action that is not a ConfigurationAction returns the same state object untouched.
  val configurationAction = action as? ConfigurationAction ?: return currentState
  // The when has no else branch, so it must stay exhaustive over ConfigurationAction, and any new
  // action type needs its own branch here.
  return when (configurationAction) {
    is ConfigurationAction.Update -> {
      val workspace: Workspace? = configurationAction.configuration.workspace
      // A null workspace, a null id and an empty id all give false here.
      val hasWorkspaceId = workspace?.id?.isNotEmpty() ?: false
      // An incoming workspace without an id keeps the workspace already held in state
      val mergedWorkspace = if (!hasWorkspaceId) {
        currentState.configurationState?.configuration?.workspace
      }
      else {
        configurationAction.configuration.workspace
      }
      // Only the listed fields are overwritten, so any other field of the stored Configuration
      // survives. When there is no stored configuration, the incoming one is used whole, including
      // an id-less workspace, because mergedWorkspace is then ignored.
      val mergedConfiguration = currentState.configurationState?.configuration?.copy(
          siteKey = configurationAction.configuration.siteKey,
          touchpoint = configurationAction.configuration.touchpoint,
          thinstance = configurationAction.configuration.thinstance,
          mode = configurationAction.configuration.mode,
          workspace = mergedWorkspace,
          apiKey = configurationAction.configuration.apiKey,
          sharedSecret = configurationAction.configuration.sharedSecret,
          userId = configurationAction.configuration.userId,
      ) ?: configurationAction.configuration
      currentState.copy(configurationState = currentState.configurationState?.copy(configuration = mergedConfiguration) ?: ConfigurationState(configuration = mergedConfiguration))
    }
    is ConfigurationAction.UpdateWorkspace ->
      currentState.copy(
          configurationState = currentState.configurationState
              ?.copy(
              configuration = currentState.configurationState?.configuration?.copy(workspace = configurationAction.workspace) ?: Configuration(workspace = configurationAction.workspace)
          )
      )
    // With a null configurationState this branch, like every branch other than Update, yields a
    // null configurationState, so the busy flag is only recorded after an Update.
    ConfigurationAction.FetchWorkspace -> currentState.copy(
        configurationState = currentState.configurationState?.copy(
            isFetchingWorkspace = true,
            fetchThrowable = null,
            fetchSystemCode = null
        )
    )
    is ConfigurationAction.FetchWorkspaceSuccess ->
      currentState.copy(
          configurationState = currentState.configurationState
              ?.copy(
              configuration = currentState.configurationState?.configuration?.copy(workspace = configurationAction.workspace) ?: Configuration(workspace = configurationAction.workspace),
              isFetchingWorkspace = false
          )
      )
    is ConfigurationAction.FetchWorkspaceFailure ->
      currentState.copy(
          configurationState = currentState.configurationState
              ?.copy(
              configuration = currentState.configurationState?.configuration?.copy(workspace = null),
              isFetchingWorkspace = false,
              fetchThrowable = configurationAction.throwable,
              fetchSystemCode = configurationAction.systemCode
          )
      )
    ConfigurationAction.CreateTouchpoint -> currentState.copy(
        configurationState = currentState.configurationState?.copy(
            isCreatingTouchpoint = true,
            createSystemCode = null,
            createThrowable = null
        )
    )
    // Only the flag is lowered here, because CreateTouchpoint already cleared the error fields.
    ConfigurationAction.CreateTouchpointSuccess -> currentState.copy(
        configurationState = currentState.configurationState?.copy(
            isCreatingTouchpoint = false
        )
    )
    is ConfigurationAction.CreateTouchpointFailure -> currentState.copy(
        configurationState = currentState.configurationState?.copy(
            isCreatingTouchpoint = false,
            createSystemCode = configurationAction.systemCode,
            createThrowable = configurationAction.throwable
        )
    )
  }
}
