/*
 * Maps t_2 ordinals to case numbers: VERTICAL gives 1 and HORIZONTAL gives 2. A constant missing
 * at run time leaves its slot at 0.
 */
package app.layout;

import app.pager.t_2;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$y10$t_2;

    static {
        int[] is = new int[t_2.values().length];
        try {
            is[t_2.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[t_2.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$y10$t_2 = is;
    }
}
