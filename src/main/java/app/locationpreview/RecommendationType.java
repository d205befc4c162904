/*
 * Two recommendation orderings, by distance and by price, with getEntries returning an EnumEntries
 * list built once.
 */
package app.locationpreview;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecommendationType {
    BY_DISTANCE,
    BY_PRICE;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
