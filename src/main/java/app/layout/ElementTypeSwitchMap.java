/*
 * Builds the same ordinal-to-case table for t1_2: BANNER gives 1, MODAL gives 2, EMBEDDED gives 3,
 * and any constant missing at run time stays 0.
 */
package app.layout;

import app.pager.t1_2;

public abstract class ElementTypeSwitchMap {
    public static final int[] $SwitchMap$y10$t1_2;

    static {
        int[] is = new int[t1_2.values().length];
        try {
            is[t1_2.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[t1_2.MODAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[t1_2.EMBEDDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$y10$t1_2 = is;
    }
}
