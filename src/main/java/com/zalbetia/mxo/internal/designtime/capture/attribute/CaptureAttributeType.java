package com.zalbetia.mxo.internal.designtime.capture.attribute;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * <p>Enumeration used to define attribute types for a capture point.</p>
 *
 */
public enum CaptureAttributeType {
    PAGE,
    PARAMETER,
    COOKIE;

    /**
     * Built once from values() when the class loads, so getEntries always returns the same object.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
