/*
 * Four tiers, INACTIVE and three KW_..._PLUS levels; getEntries returns them as a list built once.
 */
package app.route;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PowerTier {
    INACTIVE,
    KW_50_PLUS,
    KW_150_PLUS,
    KW_300_PLUS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

}
