/*
 * Fills an int array sized to ChangeKind.values() once, at class load, so that CHANGE's ordinal
 * maps to 1, DELETE's to 2, and every other ordinal maps to 0.
 */
package app.aldevia.detail;

import app.changes.ChangeKind;

// Ordinal lookup table for switches over ChangeKind.
public abstract class ChangeKindMap {
    public static final int[] $SwitchMap$app$changes$ChangeKind;

    static {
        int[] map = new int[ChangeKind.values().length];
        try {
            map[ChangeKind.CHANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChangeKind.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$changes$ChangeKind = map;
    }
}
