package autocharge2;

import compose.CreditCardEntryRoute;

import k50.a_2;

public enum AutoChargeAction {
    CHANGE,
    DELETE;

    /**
     * Computed once during class initialization from values().
     */
    private static final a_2 $ENTRIES = CreditCardEntryRoute.I(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
