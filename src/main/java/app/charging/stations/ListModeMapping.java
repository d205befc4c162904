/*
 * Fills an array indexed by ListMode ordinal once, when the class loads: NEARBY gets 1 and FAVS
 * gets 2. Each store is guarded on its own, so a constant missing at run time leaves its slot at
 * 0.
 */
package app.charging.stations;

// Ordinal lookup table for switches over ListMode
public abstract class ListModeMapping {
    public static final int[] $SwitchMap$app$charging$stations$ListMode;

    static {
        int[] ordinals = new int[ListMode.values().length];
        try {
            ordinals[ListMode.NEARBY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ListMode.FAVS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$charging$stations$ListMode = ordinals;
    }
}
