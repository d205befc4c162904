package app.profile.model;

import compose.CreditCardEntryRoute;

/**
 * Declaration order fixes the order of values() and of getEntries(); OTHER comes last.
 */
public enum ChangeReason {
    INITIAL_MIGRATION,
    BAD_PAYMENT,
    PRICING,
    QUALITY_OF_SERVICE,
    NOT_NEEDED_ANYMORE,
    REVOCATION_OF_CONSENT,
    OBJECTION_TO_TARIFF_CHANGE,
    OTHER;

    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
