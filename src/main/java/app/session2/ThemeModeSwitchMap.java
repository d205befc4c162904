package app.session2;

import theme.ThemeMode;

/** Maps theme mode ordinals to the case labels used in switches over ThemeMode. */
public abstract class ThemeModeSwitchMap {
    public static final int[] $SwitchMap$app$mode$ThemeMode;

    static {
        // Sized by the enum's own constant count, so every ordinal indexes inside the array.
        int[] ordinals = new int[ThemeMode.values().length];
        try {
            // If a constant is absent at runtime, its entry stays 0 and switches take their
            // default branch.
            ordinals[ThemeMode.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeMode.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$mode$ThemeMode = ordinals;
    }
}
