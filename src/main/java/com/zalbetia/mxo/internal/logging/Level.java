/*
 * Lists log levels from VERBOSE to NONE, and getEntries returns one list built once from values().
 */
package com.zalbetia.mxo.internal.logging;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Level {
    VERBOSE,
    DEBUG,
    ERROR,
    WARN,
    INFO,

    ASSERT,

    NONE;

    private static final EnumEntries<Level> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Level> getEntries() {
        return $ENTRIES;
    }
}
