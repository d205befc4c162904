/*
 * Three termination reasons, two about the payment method and one about contract expiry;
 * getEntries returns their list, built once at load.
 */
package app.profile.model;

import kotlin.enums.EnumEntriesKt;

public enum TerminationReason {
    FAILED_PAYMENT_METHOD,
    EXPIRED_PAYMENT_METHOD,
    EXPIRED_CONTRACT;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
