/*
 * Maps PlugStatus ordinals to case numbers 1 through 5 in the order AVAILABLE, OCCUPIED,
 * OUT_OF_SERVICE, UNKNOWN, BLOCKED, so a switch can branch on the table value rather than on the
 * ordinal itself.
 */
package app.zennera;

import app.charging.PlugStatus;

// Ordinal lookup table used by switches over PlugStatus.
public abstract class PlugStatusMapping {
    public static final int[] $SwitchMap$app$charging$PlugStatus;

    static {
        // Sized from values(), so every constant has a slot; any constant not assigned below reads
        // 0.
        int[] is = new int[PlugStatus.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot 0 rather
        // than stopping the table from being built.
        try {
            is[PlugStatus.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlugStatus.OCCUPIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlugStatus.OUT_OF_SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlugStatus.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlugStatus.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$charging$PlugStatus = is;
    }
}
