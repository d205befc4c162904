/*
 * Eight change reason constants, with OTHER as the catch-all; getEntries returns one list of all
 * of them, built once when the enum loads.
 */
package app.profile.model;

import kotlin.enums.EnumEntriesKt;

public enum ChangeReason {
    INITIAL_MIGRATION,
    BAD_PAYMENT,
    PRICING,
    QUALITY_OF_SERVICE,
    NOT_NEEDED_ANYMORE,
    REVOCATION_OF_CONSENT,
    OBJECTION_TO_TARIFF_CHANGE,
    OTHER;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
