/*
 * Enumerates the areas a log message can target, with ANY first and NONE last. $ENTRIES is built
 * once, so getEntries returns the same list on every call.
 */
package com.zalbetia.mxo.logging;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Defines the component the log message is targeting
 */
public enum MXOLogComponent {
    ANY,
    INTERACTION,
    INTERACTION_MAP,
    ADMIN_UI,
    OPT_OUT,
    TOUCHPOINT,
    CONFIGURATION,
    OPTIMIZATIONS,
    AUTHENTICATION,
    AUTOMATIC,
    IDENTITY,
    NETWORKING,
    DATABASE,
    STATE,
    FILELOGGING,
    APP_INSTALL,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
