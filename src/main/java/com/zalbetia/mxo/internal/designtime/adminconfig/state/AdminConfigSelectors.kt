package com.zalbetia.mxo.internal.designtime.adminconfig.state

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

import java.io.File

/**
 * Yields null when there is no state, so every selector below must handle a missing
 * AdminConfigState.
 */
private val root = Selector<QuatatoState, AdminConfigState?> { state ->
    state?.getAdminConfigState()
}

/**
 * A null directory reaches File(parent, child) unchanged, and java.io.File then builds the path
 * from the child alone.
 */
private val selectLogFileDirectory: Selector<QuatatoState, String?> =
    createUnsafeSelector(
        root
    ) {
        it?.logFileDirectory
    }

/**
 * Selector that tells if the logging to file setting is on or off
 */
val selectIsLoggingToFile =
    createSafeSelector(
        root
    ) {
        // Off when no admin config state exists.
        it?.isLoggingToFile ?: false
    }

/**
 * Selector that returns the file representing the log directory
 */
val selectLoggingFileDirectory =
    createSafeSelector(selectLogFileDirectory, { File(it?.takeIf { dir -> dir.isNotEmpty() }, "com/zalbetia/mxo/mxo_log") })

/**
 * Selector that tells if the admin Config screen is open
 */
val selectIsAdminConfigScreenOpen =
    createSafeSelector(
        root
    ) {
        // Closed when no admin config state exists.
        it?.isAdminConfigOpen ?: false
    }
