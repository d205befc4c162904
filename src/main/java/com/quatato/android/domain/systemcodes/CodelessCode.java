package com.quatato.android.domain.systemcodes;

import com.quatato.sdk.logging.Components;
import com.quatato.sdk.logging.Level;
import com.quatato.sdk.logging.SystemCode;

import kotlin.text.StringsKt;

/**
 * Codeless SystemCode
 */
public enum CodelessCode implements SystemCode {
    /**
     * Levels vary per constant: ERROR here, WARN for the other two.
     */
    OBJECT_TO_LIST_ERROR("Error converting Object to List<T>.", 16000, Level.ERROR, Components.CODELESS),
    UNKNOWN_TYPE_TO_LIST("Unknown Type requested to be converted to List<T>.", 16001, Level.WARN, Components.CODELESS),
    /**
     * The number jumps from 16001 to 16009, so a constant's number cannot be inferred from its
     * position.
     */
    WEB_VIEW_INTERACTION_TRACKING_DISABLED("WebView URL interaction tracking is disable. Interactions will not be sent for WebViews.", 16009,
            Level.WARN, Components.CODELESS);

    private final String logMessage; /* The log message */
    private final int code; /* The code for the log message */
    private final Level levels; /* The level for the log message */
    private final Components components; /* The component type for the log message */

    /**
     * Default Constructor
     *
     * @param logMessage log message, possibly with format substitutions
     * @param code numeric system code
     * @param level the level of the log message
     * @param components the component the log message belongs to
     */
    CodelessCode(final String logMessage, final int code, final Level level, final Components components) {
        this.logMessage = logMessage;
        this.code = code;
        this.levels = level;
        this.components = components;
    }

    /**
     * @return the applicable Component for the log message / alert
     */
    @Override
    public Components getComponent() {
        return components;
    }

    /**
     * @return the Level for the Log Message (i.e. Error, Warning, Info, Debug)
     */
    @Override
    public Level getLevel() {
        return levels;
    }

    /**
     * @return the Log Message
     */
    @Override
    public String getMessage() {
        return logMessage;
    }

    /**
     * @return the log message code number
     */
    @Override
    public int getNumber() {
        return code;
    }

    /**
     * @return the i18nKey for the enum
     */
    @Override
    public String geti18nKey() {
        // The key is the constant name, so renaming a constant changes its i18n key.
        return name();
    }

    /**
     * @return a readable description of the system code with its code number and i18nKey
     */
    @Override
    public String toString() {
        // trimIndent drops the blank first and last lines and the shared eight-space indent, e.g.
        // "CodelessCode: {\n    code: 16000,\n    i18nKey: OBJECT_TO_LIST_ERROR\n}".
        return StringsKt.trimIndent("\n" +
                "        " + CodelessCode.class.getSimpleName() + ": {\n" +
                "            code: " + code + ",\n" +
                "            i18nKey: " + name() + "\n" +
                "        }\n" +
                "    ");
    }
}
