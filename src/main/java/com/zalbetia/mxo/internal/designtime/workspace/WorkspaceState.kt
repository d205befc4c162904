/*
 * Immutable snapshot of workspace fetching: the loaded workspace, whether a fetch is running, and
 * the failure's cause and system code.
 */
package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.logging.SystemCode

@KeepName
internal data class WorkspaceState(
    val workspace: Workspace? = null,
    val isFetchingWorkspace: Boolean = false,
    val fetchWorkspaceError: Throwable? = null,
    val fetchWorkspaceSystemCode: SystemCode? = null
)
