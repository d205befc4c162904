/*
 * Lists five attribute-type filters, ALL plus four specific types. getEntries returns the
 * constants in declaration order from a list built once when the enum loads.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomerAttributeTypeFilters {
    ALL,
    SYMBOLIC,
    BOOLEAN,
    NUMERIC,
    KEY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
