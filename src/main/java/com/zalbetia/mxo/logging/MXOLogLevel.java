package com.zalbetia.mxo.logging;

import ar.a_2;
import ar.b_2;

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

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
