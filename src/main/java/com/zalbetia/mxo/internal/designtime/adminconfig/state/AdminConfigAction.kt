/*
 * Sealed set of admin-configuration actions for loading, toggling and persisting the log-to-file
 * setting and for changing the log directory, with success and failure variants.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.state

import com.zalbetia.mxo.internal.logging.SystemCode

sealed class AdminConfigAction {

    /**
     * The directory is nullable, so a successful load may carry no path.
     */
    data class LoadLogToFileSuccess(
        val logEnabled: Boolean,
        val directory: String?
    ) : AdminConfigAction()

    /**
     * Unlike the persist and directory-path failures, both fields may be null here.
     */
    data class LoadLogToFileFailure(
        val systemCode: SystemCode?,
        val throwable: Throwable?
    ) : AdminConfigAction()

    object LoadLogToFile : AdminConfigAction()

    /**
     * A plain class rather than a data class, so two instances compare by identity even when they
     * carry the same flag.
     */
    class EnableLogToFile(
        val logEnabled: Boolean
    ) : AdminConfigAction()

    object PersistLogToFile : AdminConfigAction()

    object PersistLogToFileSuccess : AdminConfigAction()
    data class PersistLogToFileFailure(
        val systemCode: SystemCode,
        val throwable: Throwable?
    ) : AdminConfigAction()

    data class UpdateLogFileDirectory(
        val path: String
    ) : AdminConfigAction()


    object SetDirectoryPathSuccess : AdminConfigAction()

    data class SetDirectoryPathFailure(
        val systemCode: SystemCode,
        val throwable: Throwable?
    ) : AdminConfigAction()
}
