package com.zalbetia.mxo.optout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Processing options that can be enabled through opt-in
 */
public enum MXOOptInOptions {
    /**
     * Sole option; getEntries is built from values(), so new constants appear automatically.
     */
    CITY_COUNTRY_DETECTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
