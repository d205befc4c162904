/*
 * Four pricing categories; getEntries returns one list, built once from values() in declaration
 * order.
 */
package charging.cache;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PricingType {
    ENBW,
    LIKE_ENBW,
    OTHER,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
