/*
 * Comparator that orders charging point groups by group number and leaves the number comparison to
 * the wrapped comparator. Kind 0 casts both arguments to ChargingPointGroup and any other kind
 * casts them to ChargingPointGroupEntry, so mixing the two types in one sort throws
 * ClassCastException.
 */
package app.ixvavel;

import androidx.browser.trusted.d_2;

import app.zennera.ChargingPointGroupEntry;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    public final d_2 comparator;

    public SortComparator(d_2 comparator, int kind) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                {
                    Integer num = ((ChargingPointGroup) first).groupNumber;
                    Integer num2 = ((ChargingPointGroup) second).groupNumber;
                    // The Integer group numbers are handed over as they are, so what happens with
                    // null numbers and which direction the order runs are both decided by the
                    // delegate.
                    return this.comparator.compare(num, num2);
                }
            default:
                {
                    Integer num3 = ((ChargingPointGroupEntry) first).groupNumber;
                    Integer num4 = ((ChargingPointGroupEntry) second).groupNumber;
                    return this.comparator.compare(num3, num4);
                }
        }
    }
}
