/*
 * Three content kinds, with an entries list built once from values() and cached.
 */
package app.image;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ContentType {
    WEB_PAGE,
    IMAGE,
    VIDEO;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
