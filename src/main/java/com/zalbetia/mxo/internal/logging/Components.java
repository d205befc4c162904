/*
 * Names the components a log entry can belong to, with ANY first and NONE last in declaration
 * order.
 */
package com.zalbetia.mxo.internal.logging;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Components {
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

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries<Components> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Components> getEntries() {
        return $ENTRIES;
    }
}
