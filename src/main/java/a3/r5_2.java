/*
 * Two-valued Closed/Open enum whose entries object is built once from values().
 */
package a3;

import compose.CreditCardEntryRoute;

public enum r5_2 {
    Closed,
    Open;
    private static final k50.a_2 entries = CreditCardEntryRoute.I(values());

    public static k50.a_2 getEntries() {
        return entries;
    }
}
