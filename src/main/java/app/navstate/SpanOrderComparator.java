/*
 * Orders Selection objects by their start offset through CollectionUtils.compareValues; the
 * variant passed to the constructor picks a switch branch, and both branches compare the same way.
 */
package app.navstate;

import collections.CollectionUtils;

import java.util.Comparator;

/** Determines the order of the span ranges by their start. */
public final class SpanOrderComparator implements Comparator {
    public final int variant;

    public SpanOrderComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (variant) {
            case 0:
                // Both arguments must be Selection instances, or the cast throws
                // ClassCastException.
                return CollectionUtils.compareValues(((Selection) first).start, ((Selection) second).start);
            default:
                return CollectionUtils.compareValues(((Selection) first).start, ((Selection) second).start);
        }
    }
}
