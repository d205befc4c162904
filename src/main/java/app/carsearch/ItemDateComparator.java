package app.carsearch;

import util.CollectionUtils;

import places.SearchHistoryItem;

import java.util.Comparator;

public final class ItemDateComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, so the newest timestamp sorts first.
        return CollectionUtils.compareValues(((SearchHistoryItem) obj2).timestamp, ((SearchHistoryItem) obj).timestamp);
    }
}
