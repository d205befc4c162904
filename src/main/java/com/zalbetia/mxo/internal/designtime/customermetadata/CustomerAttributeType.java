package com.zalbetia.mxo.internal.designtime.customermetadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * <p>Enumeration used to define customer data attribute types such as numeric, symbolic, boolean, datetime,
 * structure or list.</p>
 *
 */
public enum CustomerAttributeType {
    NUMERIC,
    SYMBOLIC,
    BOOLEAN,
    DATETIME,
    STRUCTURE,
    LIST,
    ANY;

    /**
     * Created once at class load from values(); every getEntries call returns this one instance.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
