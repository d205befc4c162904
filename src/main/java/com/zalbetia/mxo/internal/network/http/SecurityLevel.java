/*
 * Orders security levels from NONE through WEAK and STANDARD to EXTREME, and getEntries returns a
 * list built once.
 */
package com.zalbetia.mxo.internal.network.http;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SecurityLevel {
    NONE,
    WEAK,
    STANDARD,
    EXTREME;

    private static final EnumEntries<SecurityLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SecurityLevel> getEntries() {
        return $ENTRIES;
    }
}
