/*
 * Transition kinds EQUAL and PAGE_DURATION, each paired with a lowercase string value.
 */
package app.pager;

import compose.CreditCardEntryRoute;
import enums.EnumEntries;

public enum TransitionType {
    EQUAL("equal"),
    PAGE_DURATION("page_duration");

    public static final TransitionTypeCompanion Companion = new TransitionTypeCompanion();
    private static final EnumEntries<TransitionType> entries = CreditCardEntryRoute.entriesOf(values());
    /**
     * Package-private, so only code in app.pager can read the string form.
     */
    final String value;

    TransitionType(String value) {
        this.value = value;
    }

    public static EnumEntries<TransitionType> getEntries() {
        return entries;
    }
}
