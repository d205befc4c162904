/*
 * Ranks work in five levels declared from VERY_LOW to VERY_HIGH, so the enum's natural order rises
 * with priority.
 */
package com.zalbetia.mxo.internal.work;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkPriority {
    VERY_LOW,
    LOW,
    NORMAL,
    HIGH,
    VERY_HIGH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
