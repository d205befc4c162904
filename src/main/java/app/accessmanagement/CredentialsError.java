/*
 * Lists the reasons stored credentials can be unusable, each with a fixed human-readable message.
 * OTHER_ERROR carries a null message, so callers of getErrorMessage must handle null.
 */
package app.accessmanagement;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CredentialsError {
    NO_CREDENTIALS("No Credentials were previously set."),
    EXP_CREDENTIALS_NO_REFRESH_TOKEN("Credentials have expired and no Refresh Token was available to renew them."),
    REFRESH_TOKEN_ERROR("An error occurred while trying to use the Refresh Token to renew the Credentials."),
    OTHER_ERROR(null);

    /**
     * Read-only list of all four constants in declaration order, returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String errorMessage;

    private CredentialsError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns null for OTHER_ERROR and the fixed text for every other constant.
     */
    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
