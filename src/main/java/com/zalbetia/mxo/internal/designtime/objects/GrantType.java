/*
 * Grant types, each carrying a fixed string returned by getValue; the only constant maps to
 * client_credentials.
 */
package com.zalbetia.mxo.internal.designtime.objects;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GrantType {
    CLIENT_CREDENTIALS("client_credentials");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * This is set once in the constructor and never changed afterwards.
     */
    private final String value;

    GrantType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
