package app.actions;

import compose.CreditCardEntryRoute;
import k50.a_2;

public enum CarSelectionState {
    CAR_SELECTED,
    CAR_NOT_SELECTED,
    CAR_FETCH_FAILED;
    
    /**
     * Built once from values(). Entries follow declaration order: selected, not selected, fetch
     * failed.
     */
    private static final a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
