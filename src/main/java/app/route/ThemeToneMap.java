/*
 * Builds a table, once at class load, indexed by ThemeTone ordinal, giving LIGHT 1, LIGHT_WEAK 2,
 * NEUTRAL 3, DARK_WEAK 4 and DARK 5; any other constant reads 0.
 */
package app.route;

import app.palette.ThemeTone;

/**
 * Switch lookup table from {@link ThemeTone} ordinals to case indices.
 */
public abstract class ThemeToneMap {
    public static final int[] $SwitchMap$app$palette$ThemeTone;

    static {
        // Sizing by values().length means that if ThemeTone had, say, seven constants, the array
        // would have seven slots and the two not listed would stay 0.
        int[] ordinals = new int[ThemeTone.values().length];
        try {
            ordinals[ThemeTone.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeTone.LIGHT_WEAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeTone.NEUTRAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // If a constant is absent at run time, catching NoSuchFieldError skips only this store
            // and leaves its slot at 0.
            ordinals[ThemeTone.DARK_WEAK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeTone.DARK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$palette$ThemeTone = ordinals;
    }
}
