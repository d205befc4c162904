package automation;

import compose.CreditCardEntryRoute;
import enums.EnumEntries;

public enum ScheduleState {

    IDLE,
    IN_PROGRESS,
    RESTORED;

    /**
     * Built once from values() and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
