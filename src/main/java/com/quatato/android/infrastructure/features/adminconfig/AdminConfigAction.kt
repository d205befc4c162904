/*
 * Defines the actions for the admin configuration feature: toggling and persisting file logging,
 * setting the log directory, loading the stored settings, and entering or leaving the admin view.
 * Persisting, setting the directory and loading each have a success and a failure action, and each
 * failure carries a SystemCode and an optional throwable.
 */
package com.quatato.android.infrastructure.features.adminconfig

import com.quatato.sdk.logging.SystemCode

sealed class AdminConfigAction {
    data class EnableLogToFile(val logEnabled: Boolean): AdminConfigAction()
    object PersistLogToFile: AdminConfigAction()
    data class UpdateLogFileDirectory(val path: String): AdminConfigAction()
    object PersistLogToFileSuccess: AdminConfigAction()
    data class PersistLogToFileFailure(val systemCode: SystemCode, val throwable: Throwable?): AdminConfigAction()
    object SetDirectoryPathSuccess: AdminConfigAction()
    data class SetDirectoryPathFailure(val systemCode: SystemCode, val throwable: Throwable?): AdminConfigAction()
    object LoadLogToFile: AdminConfigAction()
    data class LoadLogToFileSuccess(val logEnabled: Boolean, val directory: String?): AdminConfigAction()
    /**
     * Unlike the other failure actions, the system code here may be null.
     */
    data class LoadLogToFileFailure(val systemCode: SystemCode?, val throwable: Throwable?): AdminConfigAction()
    object EnterAdminView: AdminConfigAction()
    object ExitAdminView: AdminConfigAction()
}
