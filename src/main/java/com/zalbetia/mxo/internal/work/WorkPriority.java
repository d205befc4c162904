package com.zalbetia.mxo.internal.work;

import ar.a_2;
import ar.b_2;

/**
 * Constants are declared from lowest to highest, so ordinal order follows priority.
 */
public enum WorkPriority {
    VERY_LOW,
    LOW,
    NORMAL,
    HIGH,
    VERY_HIGH;

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
