/*
 * Maps LinearProgressActionStyle ordinals to switch case numbers: LINEAR_PROGRESS maps to 1, and
 * every other ordinal stays at the array default of 0.
 */
package app.pager;

public abstract class LinearProgressMap {
    public static final int[] $SwitchMap$app$pager$LinearProgressActionStyle;

    static {
        int[] map = new int[LinearProgressActionStyle.values().length];
        try {
            map[LinearProgressActionStyle.LINEAR_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        $SwitchMap$app$pager$LinearProgressActionStyle = map;
    }
}
