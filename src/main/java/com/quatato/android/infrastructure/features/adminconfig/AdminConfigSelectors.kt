/*
 * Derives admin-configuration values from the app state. Every selector reads through the root
 * selector, which yields null when the state or its admin slice is absent. The public selectors
 * turn that null into false or a file path.
 */
@file:JvmName("AdminConfigSelectors")

package com.quatato.android.infrastructure.features.adminconfig

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

import java.io.File

private val root = Selector<QuatatoState, AdminConfigState?> { state -> state?.adminConfigState }

private val selectLogFileDirectory = createUnsafeSelector(
    root,
    { state -> state?.logFileDirectory }
)

val selectIsLoggingToFile = createSafeSelector(
    root,
    { state -> state?.isLoggingToFile == true }
)

/**
 * A null directory gives File(null, child), which is just the relative child path. An empty string
 * resolves the child against a system-dependent default directory.
 */
val selectLoggingFileDirectory = createSafeSelector(
    selectLogFileDirectory

    ,{ logFileDirectory ->
        File(
            logFileDirectory,
            "com/quatato/Quatato_log"
        )
    }
)

val selectIsAdminConfigScreenOpen = createSafeSelector(
    root,
    { state -> state?.isAdminConfigOpen ?: false }
        )
