/*
 * Maps each SearchPhase ordinal to a case number, with START at 1, END at 2 and other slots left
 * at 0.
 */
package app.chargingstations.map;

import phase.SearchPhase;

// Ordinal lookup table for switching over SearchPhase.
public abstract class SearchPhaseSwitchMap {
    public static final int[] $SwitchMap$phase$SearchPhase;

    static {
        int[] is = new int[SearchPhase.values().length];
        try {
            is[SearchPhase.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SearchPhase.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$phase$SearchPhase = is;
    }
}
