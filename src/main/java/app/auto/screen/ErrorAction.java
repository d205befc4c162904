/*
 * The two choices an error screen can record; getEntries returns a list of both constants, built
 * once at class load.
 */
package app.auto.screen;

import kotlin.enums.EnumEntriesKt;

public enum ErrorAction {
    TRY_AGAIN,
    ABORT;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
