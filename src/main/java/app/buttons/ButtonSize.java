/*
 * Lists four button sizes from smallest to largest; ButtonIconContent maps each one to its own
 * progress indicator diameter.
 */
package app.buttons;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ButtonSize {
    SMALL,
    SMALLMEDIUM,
    MEDIUM,
    LARGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
