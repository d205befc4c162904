package app.base;

import kotlin.enums.EnumEntriesKt;

/**
 * Represents the state of loading data in the application.
 *
 * The {@code LoadState} enum provides an enumeration of possible states during the loading of data in the application.
 * It consists of three states: {@code LOADING}, {@code COMPLETED}, and {@code FAILED}.
 */
public enum LoadState {
    LOADING,
    COMPLETED,
    FAILED;

    /**
     * Entries follow declaration order. Adding or moving a constant shifts the ordinals of every
     * constant after it.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
