package com.zalbetia.mxo.optout;

import ar.a_2;
import ar.b_2;

/**
 * Processing options that can be enabled through opt-in
 */
public enum MXOOptInOptions {
    /**
     * Sole option; getEntries is built from values(), so new constants appear automatically.
     */
    CITY_COUNTRY_DETECTION;

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
