package app.ui;

import compose.CreditCardEntryRoute;
import kotlin.enums.EnumEntries;

public enum SwitchPart {
    THUMB,
    TRACK;

    /**
     * Built once from `values()`, in declaration order: THUMB, then TRACK.
     */
    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
