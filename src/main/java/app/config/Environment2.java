/*
 * Three environment constants, declared in the order ABNAHME, PRODUCTION, DEV. getEntries returns
 * their entry list, built once from values() at class load.
 */
package app.config;

import kotlin.enums.EnumEntriesKt;

public enum Environment2 {
    ABNAHME,
    PRODUCTION,
    DEV;

    private static final kotlin.enums.EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(Environment2.values());
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return Environment2.ENTRIES;
    }
}
