/*
 * Defines the two system codes for failures converting a URL, one into interaction request
 * properties and one into an interaction string, and serves their fields through the SystemCode
 * accessors.
 */
package com.zalbetia.mxo.internal.systemcodes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.zalbetia.mxo.internal.logging.Components;
import com.zalbetia.mxo.internal.logging.Level;
import com.zalbetia.mxo.internal.logging.SystemCode;

import kotlin.text.StringsKt;

public enum SystemCodeURLUtils implements SystemCode {
    /**
     * Number 3100 at ERROR level under the INTERACTION component.
     */
    ERROR_CONVERTING_URL_TO_PROPERTIES(
        "There was an error attempting to convert URL query params to Interaction Request Properties.",
        3100,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Number 3101 is only a WARN and is filed under AUTOMATIC rather than INTERACTION.
     */
    ERROR_CONVERTING_URL_TO_INTERACTION_STRING(
        "There was an error attempting to convert URL to an interaction string",
        3101,
        Level.WARN,
        Components.AUTOMATIC
    );

    /**
     * Built once from values(), so getEntries returns both constants in declaration order, 3100
     * before 3101.
     */
    private static final EnumEntries<SystemCodeURLUtils> $ENTRIES = EnumEntriesKt.enumEntries(
        values()
    );

    private final String message;
    private final int code;
    private final Level level;
    private final Components components;

    SystemCodeURLUtils(final String message, final int code, final Level level, final Components components) {
        this.message = message;
        this.code = code;
        this.level = level;
        this.components = components;
    }

    public static EnumEntries<SystemCodeURLUtils> getEntries() {
        return $ENTRIES;
    }

    @Override
    public Components getComponent() {
        return components;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getNumber() {
        return code;
    }

    @Override
    public String geti18nKey() {
        // The key is the constant name, e.g. ERROR_CONVERTING_URL_TO_PROPERTIES.
        return name();
    }

    @Override
    public String toString() {
        // After trimIndent removes the blank edge lines and the eight-space common indent, the
        // result is four lines such as 'SystemCodeURLUtils: {', '    code: 3101,', '    i18nKey:
        // ERROR_CONVERTING_URL_TO_INTERACTION_STRING' and '}'; the message is left out.
        return StringsKt.trimIndent(
            new StringBuilder()
                .append("\n        ")
                .append(SystemCodeURLUtils.class.getSimpleName())
                .append(": {\n            code: ")
                .append(code)
                .append(",\n            i18nKey: ")
                .append(name())
                .append("\n        }\n    ")
                .toString()
        );
    }
}
