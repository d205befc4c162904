package app.carsearch;

import kotlin.comparisons.ComparisonsKt;

import places.SearchHistoryItem;

import java.util.Comparator;

public final class ItemDateComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, so the newest timestamp sorts first.
        return ComparisonsKt.compareValues(((SearchHistoryItem) obj2).getTimestamp(), ((SearchHistoryItem) obj).getTimestamp());
    }
}
