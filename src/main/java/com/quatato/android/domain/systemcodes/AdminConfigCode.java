/*
 * Defines the file-logging system codes, each pairing a message template with a number, a level
 * and a component that are reported through the SystemCode getters. Every constant here uses level
 * ERROR and component FILELOGGING, with numbers 22000 to 22007. The i18n key is the constant's own
 * name, and toString renders the number and key as an indented block.
 */
package com.quatato.android.domain.systemcodes;

import com.quatato.sdk.logging.Components;
import com.quatato.sdk.logging.Level;
import com.quatato.sdk.logging.SystemCode;

import kotlin.text.StringsKt;

public enum AdminConfigCode implements SystemCode {
    PERSIST_LOG_TO_FILE_FAILURE("There was an error persisting 'enable file logging'", 22000, Level.ERROR, Components.FILELOGGING),
    LOAD_LOG_TO_FILE_FAILURE("There was an error loading 'enable file logging'", 22001, Level.ERROR, Components.FILELOGGING),
    ENABLE_LOG_TO_FILE_LOGGER_ERROR("There was an error trying to enable the SDK file logger", 22002, Level.ERROR, Components.FILELOGGING),
    ERROR_OFFERING_MESSAGE("There was an error trying to send a message to the sdk file logger", 22003, Level.ERROR, Components.FILELOGGING),
    UNHANDLED_EXCEPTION_THROWN("An Unhandled exception has been thrown", 22004, Level.ERROR, Components.FILELOGGING),
    SET_LOG_FILE_DIRECTORY_ERROR("An error occurred trying to set the log file directory", 22005, Level.ERROR, Components.FILELOGGING),
    /**
     * These two messages hold a %s placeholder, so whoever formats them must supply one argument,
     * such as the file name.
     */
    LOG_FILE_WAS_NULL("A log file %s was null", 22006, Level.ERROR, Components.FILELOGGING),
    LOG_FILE_WRITER_WAS_NULL("The log file %s writer was null", 22007, Level.ERROR, Components.FILELOGGING);



    private final String logMessage; /* The log message */
    private final int code; /* The code for the log message */
    private final Level levels; /* The level for the log message */
    private final Components components; /* The component type for the log message */


    AdminConfigCode(final String logMessage, final int code, final Level levels,final Components components) {
        this.logMessage = logMessage;
        this.code = code;
        this.levels = levels;
        this.components = components;
    }

    @Override
    public Components getComponent() {
        return components;
    }

    @Override
    public Level getLevel() {
        return levels;
    }

    @Override
    public String getMessage() {
        return logMessage;
    }

    @Override
    public int getNumber() {
        return code;
    }

    @Override
    public String geti18nKey() {
        // Renaming a constant changes its i18n key, so any lookup keyed by the old name would stop
        // matching.
        return name();
    }

    @Override
    public String toString() {
        // trimIndent drops the blank first and last lines and the shared eight-space indent, so
        // PERSIST_LOG_TO_FILE_FAILURE prints "AdminConfigCode: {", then "    code: 22000," and "
        // i18nKey: PERSIST_LOG_TO_FILE_FAILURE", then "}".
        return StringsKt.trimIndent("\n" +
                "        " + AdminConfigCode.class.getSimpleName() + ": {\n" +
                "            code: " + code + ",\n" +
                "            i18nKey: " + name() + "\n" +
                "        }\n" +
                "    ");
    }
}
