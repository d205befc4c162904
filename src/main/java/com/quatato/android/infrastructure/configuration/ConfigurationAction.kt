/*
 * Defines the closed set of configuration actions, which either replace the configuration or
 * workspace directly or report a workspace fetch or touchpoint creation and its outcome. Because
 * the class is sealed, a when over it can cover every case.
 */
package com.quatato.android.infrastructure.configuration

import com.quatato.android.domain.configuration.Configuration
import com.quatato.android.domain.configuration.Workspace
import com.quatato.sdk.logging.SystemCode

internal sealed class ConfigurationAction {
    data class Update(val configuration: Configuration) : ConfigurationAction()
    data class UpdateWorkspace(val workspace: Workspace) : ConfigurationAction()
    object FetchWorkspace : ConfigurationAction()
    data class FetchWorkspaceSuccess(val workspace: Workspace) : ConfigurationAction()
    /**
     * The throwable defaults to null, so a failure can carry only a system code.
     */
    data class FetchWorkspaceFailure(val systemCode: SystemCode, val throwable: Throwable? = null) : ConfigurationAction()
    object CreateTouchpoint : ConfigurationAction()
    object CreateTouchpointSuccess : ConfigurationAction()
    data class CreateTouchpointFailure(val systemCode: SystemCode, val throwable: Throwable? = null) : ConfigurationAction()
}
