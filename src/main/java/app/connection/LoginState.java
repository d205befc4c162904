/*
 * Three login stages: not logged in, logged in without accepted terms and conditions, and fully
 * logged in; getEntries returns a list built once.
 */
package app.connection;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LoginState {

    NOT_LOGGED_IN,
    NOT_ACCEPT_TERMS_AND_CONDITIONS,
    LOGGED_IN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(LoginState.values());

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }
}
