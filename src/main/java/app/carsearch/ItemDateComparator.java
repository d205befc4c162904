/*
 * Orders search history items by timestamp, newest first, by passing the second item's timestamp
 * before the first's to compareValues.
 */
package app.carsearch;

import kotlin.comparisons.ComparisonsKt;

import places.SearchHistoryItem;

import java.util.Comparator;

public final class ItemDateComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((SearchHistoryItem) second).getTimestamp(), ((SearchHistoryItem) first).getTimestamp());
    }
}
