/*
 * Two login states, each carrying an integer persistence value, 0 for LOGGED_OUT and 1 for
 * LOGGED_IN, returned by getPersistenceValue; getEntries returns a list of both constants built
 * once.
 */
package auth;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LoginState {
    LOGGED_OUT(0),
    LOGGED_IN(1);
    private static final EnumEntries<LoginState> $ENTRIES;
    public static final LoginStateCompanion Companion = new LoginStateCompanion();

    /** Holder of the enum's static members, as Kotlin callers reach them. */
    public static final class LoginStateCompanion {
    }
    private final int persistenceValue;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        // Runs after both constants are created, so values() holds LOGGED_OUT and LOGGED_IN in
        // declaration order.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private LoginState(int persistenceValue) {
        this.persistenceValue = persistenceValue;
    }

    public final int getPersistenceValue() {
        return this.persistenceValue;
    }
}
