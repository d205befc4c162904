/*
 * Three popover tabs: element, group and region. getEntries returns them in declaration order from
 * a list built once.
 */
package com.zalbetia.mxo.internal.designtime.popover;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PopoverTabs {
    ELEMENT_TAB,
    GROUP_TAB,
    REGION_TAB;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
