/*
 * Two-state validation flag; getEntries returns the entries list built from values() when the enum
 * loads.
 */
package checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ValidationStatus{
    VALIDATED,
    NOT_VALIDATED;

    private static final EnumEntries<ValidationStatus> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ValidationStatus> getEntries() {
        return entries;
    }
}
