/*
 * Two error outcomes, with getEntries returning an EnumEntries list built once from values().
 */
package app.locationpreview;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LocationError {
    GENERIC_ERROR,
    NO_RECOMMENDED_LOCATIONS;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
