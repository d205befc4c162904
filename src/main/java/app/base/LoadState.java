package app.base;

import compose.CreditCardEntryRoute;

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
    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
