package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Actions describing requests and updates to [WorkspaceState].
 */
internal sealed class WorkspaceAction {
    /**
     * Workspace Update.
     *
     * @property workspace [Workspace]
     */
    data class UpdateWorkspace(val workspace: Workspace) : WorkspaceAction()

    /**
     * Fetch a [Workspace] and start tracking its request status.
     */
    object FetchWorkspace : WorkspaceAction()

    /**
     * Fetch a [Workspace] error and stop tracking the request status.
     *
     * @property systemCode [SystemCode] describing the failure.
     * @property throwable [Throwable] Optional [Throwable] describing the failure.
     */
    data class FetchWorkspaceFailure(
        val systemCode: SystemCode,
        val throwable: Throwable? = null,
    ) : WorkspaceAction()

    /**
     * Fetch [Workspace] success and stop tracking the request status.
     *
     * @property workspace [Workspace]
     */
    data class FetchWorkspaceSuccess(val workspace: Workspace) : WorkspaceAction()
}
