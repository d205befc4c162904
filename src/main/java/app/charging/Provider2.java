/*
 * Four provider kinds. getEntries returns one shared list of them, built once from values() in
 * declaration order.
 */
package app.charging;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Provider2 {
    ENBW,
    LIKE_ENBW,
    OTHER,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
