/*
 * Maps a fixed set of HTTP header names to their wire text, which getValue reads.
 */
package com.zalbetia.mxo.internal.network.http;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommonHeaders {
    CONTENT_TYPE("Content-Type"),
    ACCEPT("Accept"),
    /**
     * Lowercase unlike the others, which still works because HTTP header names are matched without
     * regard to case.
     */
    E_TAG("etag"),
    AUTHORIZATION("Authorization");

    private static final EnumEntries<CommonHeaders> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    CommonHeaders(String value) {
        this.value = value;
    }

    public static EnumEntries<CommonHeaders> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
