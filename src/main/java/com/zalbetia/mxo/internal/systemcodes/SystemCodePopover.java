/*
 * Defines the single popover system code and serves its log message, number, level, component and
 * constant-name key through the SystemCode accessors.
 */
package com.zalbetia.mxo.internal.systemcodes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.zalbetia.mxo.internal.logging.Components;
import com.zalbetia.mxo.internal.logging.Level;
import com.zalbetia.mxo.internal.logging.SystemCode;

import kotlin.text.StringsKt;

public enum SystemCodePopover implements SystemCode {
    /**
     * Number 250000 at ERROR level under the ADMIN_UI component.
     */
    ERROR_INVALID_INTERACTION_NAME(
        "Invalid interaction name.",
        250000,
        Level.ERROR,
        Components.ADMIN_UI
    );

    /**
     * Created once from values(); getEntries hands back this same list each time, in declaration
     * order.
     */
    private static final EnumEntries<SystemCodePopover> $ENTRIES = EnumEntriesKt.enumEntries(
        values()
    );

    private final String logMessage;
    private final int code;
    private final Level levels;
    private final Components components;

    SystemCodePopover(final String logMessage, final int code, final Level levels, final Components components) {
        this.logMessage = logMessage;
        this.code = code;
        this.levels = levels;
        this.components = components;
    }

    public static EnumEntries<SystemCodePopover> getEntries() {
        return $ENTRIES;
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
        // The key is the constant name, so renaming the constant changes it.
        return name();
    }

    @Override
    public String toString() {
        // trimIndent drops the blank first and last lines and the common eight-space indent,
        // giving four lines: 'SystemCodePopover: {', '    code: 250000,', '    i18nKey:
        // ERROR_INVALID_INTERACTION_NAME' and '}'; the log message is not included.
        return StringsKt.trimIndent(
            new StringBuilder()
                .append("\n        ")
                .append(SystemCodePopover.class.getSimpleName())
                .append(": {\n            code: ")
                .append(code)
                .append(",\n            i18nKey: ")
                .append(name())
                .append("\n        }\n    ")
                .toString()
        );
    }
}
