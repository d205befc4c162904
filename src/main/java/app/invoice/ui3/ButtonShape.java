/*
 * Two button shapes, SQUARE and ROUNDED, exposing an entries list built once from values() in
 * declaration order.
 */
package app.invoice.ui3;

import kotlin.enums.EnumEntriesKt;

public enum ButtonShape {
    SQUARE,
    ROUNDED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
