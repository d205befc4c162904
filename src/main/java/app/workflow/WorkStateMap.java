/*
 * Maps each automation.o1_2 constant's ordinal to a fixed case number, IDLE as 1 through FINISHED
 * as 6. Each store sits in its own try block, so a constant missing at run time leaves its slot at
 * 0 while the rest are still filled.
 */
package app.workflow;

import automation.o1_2;

public abstract class WorkStateMap {
    public static final int[] $SwitchMap$m20$o1_2;

    static {
        int[] map = new int[o1_2.values().length];
        try {
            map[o1_2.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[o1_2.TRIGGERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[o1_2.PREPARED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[o1_2.EXECUTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[o1_2.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[o1_2.FINISHED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$m20$o1_2 = map;
    }
}
