/*
 * Lists the two HTTP protocol versions, 1.0 and 1.1, with an entries list built once.
 */
package com.zalbetia.mxo.internal.network.http;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Protocol {
    HTTP_1_0,
    HTTP_1_1;

    private static final EnumEntries<Protocol> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Protocol> getEntries() {
        return $ENTRIES;
    }
}
