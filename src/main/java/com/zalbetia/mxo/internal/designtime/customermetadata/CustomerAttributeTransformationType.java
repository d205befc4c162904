package com.zalbetia.mxo.internal.designtime.customermetadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * <p>Enumeration used to define transformation options for the string value of a customer attribute, such as
 * changing the case of the string.</p>
 *
 */
public enum CustomerAttributeTransformationType {
    AS_PROVIDED,
    LOWER_CASE,
    UPPER_CASE;

    /**
     * Built once from values() when the class loads, so getEntries always returns the same object.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
