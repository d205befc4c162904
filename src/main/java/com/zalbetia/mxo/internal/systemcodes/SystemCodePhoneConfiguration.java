/*
 * Defines the single phone-configuration system code and serves its message, number, level,
 * component and constant-name key through the SystemCode accessors.
 */
package com.zalbetia.mxo.internal.systemcodes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.zalbetia.mxo.internal.logging.Components;
import com.zalbetia.mxo.internal.logging.Level;
import com.zalbetia.mxo.internal.logging.SystemCode;

public enum SystemCodePhoneConfiguration implements SystemCode {
    /**
     * Number 14000 at ERROR level under the CONFIGURATION component.
     */
    ERROR_BINDING(
        "Could not bind phone configuration to state.",
        14000,
        Level.ERROR,
        Components.CONFIGURATION
    );

    /**
     * Built once from values(), so getEntries returns the same list on each call, in declaration
     * order.
     */
    private static final EnumEntries<SystemCodePhoneConfiguration> $ENTRIES = EnumEntriesKt.enumEntries(
        values()
    );

    private final String message;
    private final int code;
    private final Level levels;
    private final Components components;

    SystemCodePhoneConfiguration(final String message, final int code, final Level levels, final Components components) {
        this.message = message;
        this.code = code;
        this.levels = levels;
        this.components = components;
    }

    public static EnumEntries<SystemCodePhoneConfiguration> getEntries() {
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
        return message;
    }

    @Override
    public int getNumber() {
        return code;
    }

    @Override
    public String geti18nKey() {
        // The key is the constant's own name, so renaming the constant changes the key.
        return name();
    }

    @Override
    public String toString() {
        // Produces one line that includes the message, e.g. SystemCodePhoneConfiguration:
        // {message='Could not bind phone configuration to state.', code=14000,
        // i18nKey='ERROR_BINDING'}.
        return new StringBuilder()
            .append(SystemCodePhoneConfiguration.class.getSimpleName())
            .append(": {message='").append(message)
            .append("', code=").append(code)
            .append(", i18nKey='").append(name())
            .append("'}")
            .toString();
    }
}
