package app.profile.model;

import compose.CreditCardEntryRoute;

/**
 * Declaration order fixes the order of values() and of getEntries().
 */
public enum ParticipantRole {
    OWNER,
    PARTICIPANT_LEVEL_1,
    PARTICIPANT_LEVEL_2;

    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
