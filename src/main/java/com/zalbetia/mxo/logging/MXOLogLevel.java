package com.zalbetia.mxo.logging;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * All the possible log levels to be used in the log operations
 */

public enum MXOLogLevel {
    /**
     * Declaration order is not severity order: ERROR precedes WARN and INFO.
     */
    VERBOSE,
    DEBUG,
    ERROR,
    WARN,
    INFO,
    ASSERT,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
