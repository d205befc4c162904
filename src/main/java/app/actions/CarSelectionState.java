/*
 * Three car-selection outcomes; getEntries returns one list built once from values().
 */
package app.actions;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum CarSelectionState {
    CAR_SELECTED,
    CAR_NOT_SELECTED,
    CAR_FETCH_FAILED;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
