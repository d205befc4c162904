/*
 * Builds, once at class load, a table from each CardStatus ordinal to a case number from 1 to 6,
 * so callers can switch on the table entry. Statuses not listed keep 0. Each store has its own
 * try, so a constant missing at runtime leaves only its own slot at 0.
 */
package zendavo.ui;

import autocharge.CardStatus;

public abstract class AutoChargeStatusMapping {
    public static final int[] $SwitchMap$autocharge$CardStatus;

    static {
        int[] is = new int[CardStatus.values().length];
        try {
            is[CardStatus.AUTO_CHARGE_ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardStatus.AUTO_CHARGE_INTERESTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardStatus.AUTO_CHARGE_ELIGIBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardStatus.AUTO_CHARGE_NO_CAR_SELECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardStatus.AUTO_CHARGE_UNAVAILABLE_FOR_CAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardStatus.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$autocharge$CardStatus = is;
    }
}
