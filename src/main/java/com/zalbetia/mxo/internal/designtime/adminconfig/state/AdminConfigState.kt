package com.zalbetia.mxo.internal.designtime.adminconfig.state

import com.zalbetia.mxo.internal.KeepName

/**
 * Holds the state related to Admin Config screen
 */
@KeepName
data class AdminConfigState(
    val isLoggingToFile: Boolean = false,
    val isLoadingLogToFile: Boolean = true,
    val logFileDirectory: String = "",
    val isAdminConfigOpen: Boolean = false,
)
