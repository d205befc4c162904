/*
 * Immutable admin settings: file logging, its loading flag, log directory and screen visibility.
 */
package com.quatato.android.infrastructure.features.adminconfig

data class AdminConfigState(
    val isLoggingToFile: Boolean = false,
    val isLoadingLogToFile: Boolean = true,
    val logFileDirectory: String = "",
    val isAdminConfigOpen: Boolean = false
)
