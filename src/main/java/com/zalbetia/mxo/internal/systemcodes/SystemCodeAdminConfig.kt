/*
 * Holds the log codes for file logging and the admin configuration screen, numbered from 22000,
 * all at error level under the file-logging component. Only LOG_FILE_WRITER_WAS_NULL takes an
 * argument, filling its %s into the message; the rest are fixed text.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Admin configuration codes: logging to file from the design-time tool. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeAdminConfig(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * Persist and load concern the saved 'enable file logging' setting, while enabling the logger
     * itself has its own code, 22002.
     */
    PERSIST_LOG_TO_FILE_FAILURE(
        "There was an error persisting 'enable file logging'",
        22000,
        Level.ERROR,
        Components.FILELOGGING
    ),
    LOAD_LOG_TO_FILE_FAILURE(
        "There was an error loading 'enable file logging'",
        22001,
        Level.ERROR,
        Components.FILELOGGING
    ),
    ENABLE_LOG_TO_FILE_LOGGER_ERROR(
        "There was an error trying to enable the SDK file logger",
        22002,
        Level.ERROR,
        Components.FILELOGGING
    ),
    ERROR_OFFERING_MESSAGE(
        "There was an error trying to send a message to the sdk file logger",
        22003,
        Level.ERROR,
        Components.FILELOGGING
    ),
    UNHANDLED_EXCEPTION_THROWN(
        "An Unhandled exception has been thrown",
        22004,
        Level.ERROR,
        Components.FILELOGGING
    ),
    LOG_FILE_DIRECTORY_ERROR(
        "An error occurred trying to set the log file directory",
        22005,
        Level.ERROR,
        Components.FILELOGGING
    ),
    /**
     * With the argument x the message reads "The log file x writer was null".
     */
    LOG_FILE_WRITER_WAS_NULL(
        "The log file %s writer was null",
        22007,
        Level.ERROR,
        Components.FILELOGGING
    ),
    /**
     * Although it is about opening a screen, this code sits under the file-logging component like
     * the rest of the enum.
     */
    ERROR_OPENING_ACTIVITY(
        "There was an error opening the admin configuration screen.",
        22008,
        Level.ERROR,
        Components.FILELOGGING
    );

    override fun geti18nKey(): String = name
}
