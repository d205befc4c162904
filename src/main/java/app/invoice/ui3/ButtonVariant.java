/*
 * Three button variants, PRIMARY, SECONDARY and TERTIARY, exposing an entries list built once from
 * values() in declaration order.
 */
package app.invoice.ui3;

import kotlin.enums.EnumEntriesKt;

public enum ButtonVariant {
    PRIMARY,
    SECONDARY,
    TERTIARY;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
