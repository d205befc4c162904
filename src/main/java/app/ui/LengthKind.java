/*
 * Enumerates Short, Long and Indefinite; getEntries returns an entries list built once at class
 * load.
 */
package app.ui;

import compose.CreditCardEntryRoute;
import kotlin.enums.EnumEntries;

public enum LengthKind {
    Short,
    Long,
    Indefinite;

    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
