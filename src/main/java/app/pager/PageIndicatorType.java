/*
 * Page indicator kinds, each carrying a lowercase string value.
 */
package app.pager;

import compose.CreditCardEntryRoute;
import enums.EnumEntries;

public enum PageIndicatorType {
    PAGER("pager"),
    CURRENT_PAGE("current_page");

    public static final PageIndicatorCompanion Companion = new PageIndicatorCompanion();
    /**
     * Declared after Companion but still after the constants, so values() is complete here.
     */
    private static final EnumEntries<PageIndicatorType> entries = CreditCardEntryRoute.entriesOf(values());
    public final String value;

    PageIndicatorType(String value) {
        this.value = value;
    }

    public static EnumEntries<PageIndicatorType> getEntries() {
        return entries;
    }

    /**
     * Returns value, so PAGER prints as "pager", while name() still gives "PAGER".
     */
    public String toString() {
        return this.value;
    }
}
