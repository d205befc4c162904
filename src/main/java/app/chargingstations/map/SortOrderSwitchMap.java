/*
 * Maps each SortOrder ordinal to a case number, with BY_PRICE at 1, BY_DISTANCE at 2 and other
 * slots left at 0.
 */
package app.chargingstations.map;

import sorting.SortOrder;

// Ordinal lookup table for switching over SortOrder.
public abstract class SortOrderSwitchMap {
    public static final int[] $SwitchMap$sorting$SortOrder;

    static {
        int[] is = new int[SortOrder.values().length];
        try {
            is[SortOrder.BY_PRICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortOrder.BY_DISTANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sorting$SortOrder = is;
    }
}
